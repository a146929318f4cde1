package cardview;

// Compile-only stand-in for androidx CardView's private padding state: nothing in the app reaches it.
import android.graphics.Rect;

public abstract class CardView {

    // content padding and shadow bounds
    public final Rect e = new Rect();

    public final Rect f = new Rect();

    // sets the view's own padding
    public static void a(CardView cardView, int left, int top, int right, int bottom) {
    }
}
