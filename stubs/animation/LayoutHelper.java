package animation;

// Compile-only stand-in for RecyclerView's ViewBoundsCheck.Callback: nothing in the app reaches it.
import android.view.View;

public interface LayoutHelper {

    int getParentStart();

    int getParentEnd();

    View getChildAt(int index);

    int getViewStart(View view);

    int getViewEnd(View view);
}
