package app.text;

// Compile-only stand-in for Material's TextDrawableHelper: nothing in the app reaches it.
import java.lang.ref.WeakReference;

public class TextHelper {

    public boolean textDirty;

    public WeakReference delegateRef;
}
