package bottomsheet;

// Compile-only stand-in for Material BottomSheetBehavior's private inset state: nothing in the app reaches it.
public abstract class BottomSheetBehavior {

    // inset top, inset bottom and gesture inset bottom
    public int y;

    public int x;

    public int o;

    // padding bottom, left and right, margin left, right and top follow the system insets
    public boolean q;

    public boolean r;

    public boolean s;

    public boolean u;

    public boolean v;

    public boolean w;

    // updates the peek height
    public abstract void N();
}
