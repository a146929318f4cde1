package animation;

// Compile-only stand-in for StaggeredGridLayoutManager's full-span item: nothing in the app reaches it.
public class AnimationRecord {

    public int position;
}
