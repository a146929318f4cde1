package com.google.android.gms.internal.play_billing;

/**
 * Stand-in for the protobuf-lite message builder shaded into Play Billing: d = the message being
 * built, d() = copy on write (the message is built in place here), b() = build.
 */
public class h1_2 {
    public final Object d;

    public h1_2(Object message) {
        d = message;
    }

    public void d() {
    }

    public Object b() {
        return d;
    }
}
