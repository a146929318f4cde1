package animation;

// Compile-only stand-in for RecyclerView's ViewBoundsCheck.BoundFlags: nothing in the app reaches it.
public class AnchorInfo {

    public int flags;

    public int parentStart;

    public int parentEnd;

    public int childStart;

    public int childEnd;

    // Each 4-bit group of flags allows greater (1), equal (2) or less (4) for one pair: child start
    // against parent start and end, then child end against parent start and end.
    public boolean matches() {
        int[] pairs = {childStart, parentStart, childStart, parentEnd, childEnd, parentStart, childEnd, parentEnd};
        for (int i = 0; i < 4; i++) {
            int a = pairs[2 * i];
            int b = pairs[2 * i + 1];
            int relation = a > b ? 1 : a == b ? 2 : 4;
            if ((flags & (7 << (4 * i))) != 0 && (flags & (relation << (4 * i))) == 0) {
                return false;
            }
        }
        return true;
    }
}
