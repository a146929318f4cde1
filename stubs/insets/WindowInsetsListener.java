package insets;

// Compile-only stand-in for androidx OnApplyWindowInsetsListener: nothing in the app reaches it.
import android.view.View;

public interface WindowInsetsListener {

    WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets);
}
