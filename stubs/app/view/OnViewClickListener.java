package app.view;

// Compile-only stand-in for an accessibility view command: nothing in the app reaches it.
import android.view.View;

public interface OnViewClickListener {

    boolean onViewClick(View view);
}
