package com.google.android.gms.internal.play_billing;

/**
 * Stand-in for Play Billing's ApiSuccess log message: q() = new builder, p = set the operation,
 * n = set client details. The stand-in client drops its log messages, so nothing is kept.
 */
public final class U1_2 {
    public static h1_2 q() {
        return new h1_2(new U1_2());
    }

    public static void p(U1_2 message, int operation) {
    }

    public static void n(U1_2 message, g2_2 details) {
    }
}
