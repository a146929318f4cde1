package app.widget;

// Compile-only stand-in for Material SwipeDismissBehavior's drag helper: nothing in the app reaches it.
import androidx.customview.widget.ViewDragHelper;

public abstract class SwipeDismissBehavior {

    public ViewDragHelper viewDragHelper;
}
