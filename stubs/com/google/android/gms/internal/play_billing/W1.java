package com.google.android.gms.internal.play_billing;

/**
 * Stand-in for Play Billing's billing-result log message: r() = new builder, o = set the debug
 * message. The stand-in client drops its log messages, so nothing is kept.
 */
public final class W1 {
    public static V1_2 r() {
        return new V1_2(new W1());
    }

    public static void o(W1 message, String debugMessage) {
    }
}
