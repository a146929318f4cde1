package app.animation;

// Compile-only stand-in for RecyclerView's ChildHelper callback: nothing in the app reaches it.
public class RecyclerCallback {

    public RecyclerView recyclerView;

    /**
     * Skips RecyclerView's dispatchChildDetached and clearAnimation on the child before removing
     * it.
     */
    public void removeViewAt(int index) {
        recyclerView.removeViewAt(index);
    }
}
