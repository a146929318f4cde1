package app.navigation;

// Compile-only stand-in for the navigation back-callback delegate: nothing in the app reaches it.
import com.google.android.material.navigation.NavigationView;

public interface BackCallbackDelegate {

    void stopListeningForBackCallbacks(NavigationView view);
}
