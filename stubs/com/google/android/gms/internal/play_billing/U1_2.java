package com.google.android.gms.internal.play_billing;

/**
 * Stand-in for Play Billing's ApiSuccess log message: q() = new builder, p = set the operation,
 * n = set client details.
 */
public final class U1_2 {
    int operation;
    g2_2 details;

    public static h1_2 q() {
        return new h1_2(new U1_2());
    }

    public static void p(U1_2 message, int operation) {
        message.operation = operation;
    }

    public static void n(U1_2 message, g2_2 details) {
        message.details = details;
    }
}
