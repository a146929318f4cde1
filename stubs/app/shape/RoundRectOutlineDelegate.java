package app.shape;

// Compile-only stand-in for Material's rounded-rectangle outline shape delegate: nothing in the app reaches it.
import android.graphics.RectF;

import com.google.android.material.shape.ShapeAppearanceModel;

public class RoundRectOutlineDelegate {

    public ShapeAppearanceModel shapeModel;

    public final RectF maskBounds = new RectF();

    public float cornerRadius;
}
