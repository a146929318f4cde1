package app.widget;

// Compile-only stand-in for Material SwipeDismissBehavior's drag helper: nothing in the app reaches it.
public abstract class SwipeDismissBehavior {

    public DragHelper viewDragHelper;
}
