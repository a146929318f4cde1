package com.google.android.gms.internal.play_billing;

/**
 * Stand-in for the builder of Play Billing's ApiFailure log message: e = set the result,
 * f = set the operation; nothing is kept.
 */
public final class R1_2 extends h1_2 {
    R1_2(S1_2 message) {
        super(message);
    }

    public void e(V1_2 result) {
    }

    public void f(int operation) {
    }
}
