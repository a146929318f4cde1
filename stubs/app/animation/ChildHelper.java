package app.animation;

// Compile-only stand-in for RecyclerView's ChildHelper: nothing in the app reaches it.
import android.view.View;

public class ChildHelper {

    public Object bucket;

    public Object callback;

    /**
     * Empty here; RecyclerView's version removes the view from its hidden views and tells the
     * callback.
     */
    public void unhideViewInternal(View view) {
    }
}
