package app.util;

import com.bumptech.glide.util.Util;

public final class ThreadChecks {

    public static void assertMainThread() {
        Util.assertMainThread();
    }
}
