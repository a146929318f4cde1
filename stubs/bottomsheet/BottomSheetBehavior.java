package bottomsheet;

// Compile-only stand-in for Material BottomSheetBehavior's private inset state: nothing in the app reaches it.
public abstract class BottomSheetBehavior {

    public int insetTop;

    public int insetBottom;

    public int gestureInsetBottom;

    // padding bottom, left and right, margin left, right and top follow the system insets
    public boolean paddingBottomSystemWindowInsets;

    public boolean paddingLeftSystemWindowInsets;

    public boolean paddingRightSystemWindowInsets;

    public boolean marginLeftSystemWindowInsets;

    public boolean marginRightSystemWindowInsets;

    public boolean marginTopSystemWindowInsets;

    public abstract void updatePeekHeight();
}
