package app.shape;

// Compile-only stand-in for Material's path outline shape delegate: nothing in the app reaches it.
import android.graphics.Path;

public class PathOutlineDelegate {

    public final Path path = new Path();
}
