package dispatch;

// Compile-only stand-in for Material's bottom sheet insets listener state: nothing in the app reaches it.
public class SheetHolder {

    public Object sheet;

    public boolean useGestureInsets;
}
