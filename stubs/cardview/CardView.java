/*
 * Padding passed to setSuperPadding is dropped in this stub, while CardView applies it to the view
 * itself.
 */
package cardview;

// Compile-only stand-in for androidx CardView's private padding state: nothing in the app reaches it.
import android.graphics.Rect;

public abstract class CardView {

    public final Rect contentPadding = new Rect();

    public final Rect shadowBounds = new Rect();

    // sets the view's own padding
    public static void setSuperPadding(CardView cardView, int left, int top, int right, int bottom) {
    }
}
