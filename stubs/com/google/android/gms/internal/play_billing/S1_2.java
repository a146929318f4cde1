package com.google.android.gms.internal.play_billing;

/**
 * Stand-in for Play Billing's ApiFailure log message: r() = new builder, p = set client details.
 * The stand-in client drops its log messages, so nothing is kept.
 */
public final class S1_2 {
    public static R1_2 r() {
        return new R1_2(new S1_2());
    }

    public static void p(S1_2 message, g2_2 details) {
    }
}
