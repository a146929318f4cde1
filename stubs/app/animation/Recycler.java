package app.animation;

// Compile-only stand-in for RecyclerView.Recycler: nothing in the app reaches it.
public abstract class Recycler {

    public abstract void unscrapView(ItemHolder holder);

    public abstract void recycleViewHolderInternal(ItemHolder holder);
}
