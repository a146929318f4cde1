package app.animation;

// Compile-only stand-in for RecyclerView's ChildHelper callback under its short names: nothing in the app reaches it.
public class y_2 {

    public RecyclerView a;

    public void a(int index) {
        a.removeViewAt(index);
    }
}
