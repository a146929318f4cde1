package app.animation;

// Compile-only stand-in for RecyclerView's ChildHelper.Bucket under its short names: nothing in the app reaches it.
public class b_2 extends ChildBucket {

    public boolean d(int index) {
        return get(index);
    }

    public boolean f(int index) {
        return remove(index);
    }
}
