package app.view;

// Compile-only stand-in for ViewCompat's animator map: nothing in the app reaches it.
import java.util.WeakHashMap;

public final class ViewCompatState {

    public static WeakHashMap viewMap;
}
