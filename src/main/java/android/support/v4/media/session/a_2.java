package android.support.v4.media.session;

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
}
