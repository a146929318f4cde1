package app.chip;

// Compile-only stand-in for Material's ChipDrawable: nothing in the app reaches it.
import android.graphics.drawable.Drawable;

import com.google.android.material.internal.TextDrawableHelper;

public abstract class ChipStateDrawable extends Drawable implements TextDrawableHelper.TextDrawableDelegate {

    public abstract void onSizeChange();

    @Override
    public abstract boolean onStateChange(int[] state);
}
