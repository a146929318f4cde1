package com.google.android.gms.internal.play_billing;

/**
 * Stand-in for the builder of Play Billing's billing-result log message: e = set the response
 * code, f = set the reason; nothing is kept.
 */
public final class V1_2 extends h1_2 {
    V1_2(W1 message) {
        super(message);
    }

    public void e(int code) {
    }

    public void f(int reason) {
    }
}
