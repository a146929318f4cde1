package android.support.v4.media.session;

import android.util.Log;
import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * Static helpers shared by the app's classes.
 */
public final class a_2 {

    /**
     * The descendant of rootView with the given id, or null.
     */
    public static View m(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    // Debug log with one format argument, written only when debug logging is on for the tag.
    public static void i(String tag, String format, Object argument) {
        String name = "TRuntime." + tag;
        if (Log.isLoggable(name, Log.DEBUG)) {
            Log.d(name, String.format(format, argument));
        }
    }
}
