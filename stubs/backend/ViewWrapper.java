package backend;

// Compile-only stand-in for the transport runtime's MetadataBackendRegistry: nothing in the app reaches it.
import android.content.Context;

public class ViewWrapper {

    public ViewWrapper(Context context, ViewSpec spec) {
    }
}
