package app.widget;

// Compile-only stand-in for androidx ViewDragHelper: nothing in the app reaches it.
public abstract class DragHelper {

    public abstract boolean continueSettling();
}
