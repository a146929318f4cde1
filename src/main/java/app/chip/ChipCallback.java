/*
 * Reacts to asynchronous font loading, with kind choosing what target is. Kind 0 wraps a Chip, and
 * any other kind wraps a TextHelper whose delegate is a ChipStateDrawable. For a chip, a loaded
 * font makes it set its text again and lay out and draw again, while a failure is ignored. For a
 * text helper, a failure or an asynchronous load marks its text dirty. If the referenced delegate
 * is still present, the drawable then recomputes its size and redraws.
 */
package app.chip;

import app.text.TextHelper;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;
import com.google.android.material.internal.TextDrawableHelper;
import com.google.android.material.resources.TextAppearanceFontCallback;

public final class ChipCallback extends TextAppearanceFontCallback
{
    public final int kind;
    public final Object target;

    public ChipCallback(int kind, Object target)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFontRetrievalFailed(int reason)
    {
        switch (kind)
        {
        case 0:
            break;

        default:
            TextHelper textHelper = (TextHelper) target;
            // The flag is set before the drawable is notified, so it is already raised when
            // onSizeChange runs.
            textHelper.textDirty = true;
            TextDrawableHelper.TextDrawableDelegate delegate = (TextDrawableHelper.TextDrawableDelegate) textHelper.delegateRef.get();
            if (delegate != null)
            {
                ChipStateDrawable drawable = (ChipStateDrawable) delegate;
                drawable.onSizeChange();
                drawable.invalidateSelf();
            }
        }
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean synchronous)
    {
        switch (kind)
        {
        case 0:
            Chip chip = (Chip) target;
            ChipDrawable chipDrawable = (ChipDrawable) chip.getChipDrawable();
            // The drawable's text is set again, followed by relayout and redraw with the
            // loaded font.
            chip.setText(chipDrawable.getText());
            chip.requestLayout();
            chip.invalidate();
            break;

        default:
            // A font delivered synchronously leaves the text helper and drawable untouched; only a
            // later asynchronous delivery marks the text and redraws.
            if (synchronous)
                return;
            TextHelper textHelper = (TextHelper) target;
            textHelper.textDirty = true;
            TextDrawableHelper.TextDrawableDelegate delegate = (TextDrawableHelper.TextDrawableDelegate) textHelper.delegateRef.get();
            if (delegate != null)
            {
                ChipStateDrawable drawable = (ChipStateDrawable) delegate;
                drawable.onSizeChange();
                drawable.invalidateSelf();
            }
        }
    }
}
