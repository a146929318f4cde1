package com.google.android.gms.internal.play_billing;

import android.util.Log;

/**
 * Stand-in for Play Billing's internal log helper: f = warning, g = error.
 */
public final class p0_2 {
    public static void f(String tag, String message) {
        Log.w(tag, message);
    }

    public static void g(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
