package app.chip;

import app.shape.PathOutlineDelegate;
import app.shape.RoundRectOutlineDelegate;

import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

/**
 * Outline provider with three targets chosen by kind. Kind 0 is a Chip, kind 1 is a
 * rounded-rectangle delegate, and any other kind is a path delegate.
 */
public final class ChipOutlineProvider extends ViewOutlineProvider
{
    public final int kind;
    public final Object target;

    public ChipOutlineProvider(int p, Object o)
    {
        kind = p;
        target = o;
    }

    @Override
    public final void getOutline(View w, Outline t)
    {
        Drawable l;

        switch (kind)
        {
        default:
            PathOutlineDelegate y = (PathOutlineDelegate) target;
            Path path = y.path;
            // An empty path is skipped, leaving the outline as passed in.
            if (!path.isEmpty())
                t.setPath(path);
            break;

        case 0:
            l = ((Chip) target).getChipDrawable();
            // Without a drawable the outline is made fully transparent, so no shadow is drawn.
            if (l != null)
                l.getOutline(t);
            else
                t.setAlpha(0.f);
            break;

        case 1:
            RoundRectOutlineDelegate x = (RoundRectOutlineDelegate) target;
            if (x.shapeModel != null && !x.maskBounds.isEmpty())
            {
                RectF rect = x.maskBounds;
                // The int casts truncate the bounds, so 10.7 becomes 10.
                t.setRoundRect((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom, x.cornerRadius);
            }
            break;
        }
    }
}
