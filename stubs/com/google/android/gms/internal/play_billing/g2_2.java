package com.google.android.gms.internal.play_billing;

/**
 * Stand-in for Play Billing's client-details log message: o() = new builder, n = set the client
 * type. The stand-in client drops its log messages, so nothing is kept.
 */
public final class g2_2 {
    public static h1_2 o() {
        return new h1_2(new g2_2());
    }

    public static void n(g2_2 message, int clientType) {
    }
}
