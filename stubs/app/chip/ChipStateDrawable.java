package app.chip;

// Compile-only stand-in for Material's ChipDrawable: nothing in the app reaches it.
import android.graphics.drawable.Drawable;

import app.text.TextDelegate;

public abstract class ChipStateDrawable extends Drawable implements TextDelegate {

    public abstract void onTextChanged();
}
