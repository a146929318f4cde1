package com.bumptech.glide;

import com.bumptech.glide.util.Util;

public final class c_2 {

    private c_2() {
    }

    /**
     * Runs the task on the main thread, later, even when called from it.
     */
    public static void a(Runnable runnable) {
        Util.postOnUiThread(runnable);
    }
}
