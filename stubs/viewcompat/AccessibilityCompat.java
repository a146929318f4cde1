package viewcompat;

// Compile-only stand-in for ViewCompat's accessibility importance calls: nothing in the app reaches it.
import android.view.View;

public final class AccessibilityCompat {

    public static int getImportance(View view) {
        return view.getImportantForAccessibility();
    }

    public static void setImportance(View view, int importance) {
        view.setImportantForAccessibility(importance);
    }
}
