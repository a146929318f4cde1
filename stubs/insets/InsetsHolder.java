package insets;

// Compile-only stand-in for WindowInsetsCompat's implementation: nothing in the app reaches it.
import androidx.core.graphics.Insets;

public abstract class InsetsHolder {

    public abstract Insets getInsets(int typeMask);
}
