package android.support.v4.media.session;

import android.util.Log;

public final class a_2 {

    // Debug log with one format argument, written only when debug logging is on for the tag.
    public static void i(String tag, String format, Object argument) {
        String name = "TRuntime." + tag;
        if (Log.isLoggable(name, Log.DEBUG)) {
            Log.d(name, String.format(format, argument));
        }
    }
}
