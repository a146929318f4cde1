package app.chip;

import app.font.FontCallback;
import app.text.TextDelegate;
import app.text.TextHelper;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;

/**
 * Font callback shared by two targets. Kind 0 holds a Chip. Any other kind holds a TextHelper
 * whose delegate is a ChipStateDrawable.
 */
public final class ChipCallback extends FontCallback
{
    public final int kind;
    public final Object target;

    public ChipCallback(int kind, Object p)
    {
        this.kind = kind;
        target = p;
    }

    @Override
    public final void onFontFailed(int p)
    {
        switch (kind)
        {
        case 0:
            break;

        default:
            TextHelper r = (TextHelper) target;
            // Marked dirty before the delegate check, because the reference may return null.
            r.textDirty = true;
            TextDelegate k = (TextDelegate) r.delegateRef.get();
            if (k != null)
            {
                ChipStateDrawable o = (ChipStateDrawable) k;
                o.onTextChanged();
                o.invalidateSelf();
            }
        }
    }

    @Override
    public final void onFontLoaded(Typeface p, boolean b)
    {
        switch (kind)
        {
        case 0:
            Chip c = (Chip) target;
            ChipDrawable o = (ChipDrawable) c.getChipDrawable();
            // The drawable's text is set again, followed by relayout and redraw with the
            // loaded font.
            c.setText(o.getText());
            c.requestLayout();
            c.invalidate();
            break;

        default:
            // For non-chip targets a true flag skips the refresh. Kind 0 ignores the flag.
            if (b)
                return;
            TextHelper x = (TextHelper) target;
            x.textDirty = true;
            TextDelegate w = (TextDelegate) x.delegateRef.get();
            if (w != null)
            {
                ChipStateDrawable z = (ChipStateDrawable) w;
                z.onTextChanged();
                z.invalidateSelf();
            }
        }
    }
}
