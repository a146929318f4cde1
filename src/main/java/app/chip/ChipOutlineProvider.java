/*
 * Supplies view outlines, which the platform uses for shadows and clipping, from one of three
 * sources chosen by kind. Kind 0 uses a Chip's drawable, kind 1 a rounded rectangle from a
 * RoundRectOutlineDelegate, and any other kind a path from a PathOutlineDelegate. A branch leaves
 * the outline untouched when its source has nothing to give, except that a chip without a drawable
 * gets a fully transparent outline.
 */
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

public final class ChipOutlineProvider extends ViewOutlineProvider
{
    public final int kind;
    public final Object target;

    public ChipOutlineProvider(int kind, Object target)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void getOutline(View view, Outline outline)
    {
        Drawable chipDrawable;

        switch (kind)
        {
        default:
            PathOutlineDelegate pathDelegate = (PathOutlineDelegate) target;
            Path path = pathDelegate.path;
            if (!path.isEmpty())
                outline.setPath(path);
            break;

        case 0:
            chipDrawable = ((Chip) target).getChipDrawable();
            if (chipDrawable != null)
                chipDrawable.getOutline(outline);
            else
                outline.setAlpha(0.f);
            break;

        case 1:
            RoundRectOutlineDelegate roundRectDelegate = (RoundRectOutlineDelegate) target;
            if (roundRectDelegate.shapeModel != null && !roundRectDelegate.maskBounds.isEmpty())
            {
                RectF rect = roundRectDelegate.maskBounds;
                // Bounds are truncated to int, so a mask spanning 0.0 to 10.9 gives an outline
                // from 0 to 10.
                outline.setRoundRect((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom, roundRectDelegate.cornerRadius);
            }
            break;
        }
    }
}
