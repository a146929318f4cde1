package app.chip;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat;
import app.accessibility.NodeInfo;
import app.touch.VirtualViewHelper;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;

/**
 * Exposes the chip body as virtual view 0 and, when present, the close icon as virtual view 1.
 */
public final class ChipAccessibilityHelper extends VirtualViewHelper
{
    public final Chip chip;

    public ChipAccessibilityHelper(Chip c, Chip p)
    {
        super(p);
        chip = c;
    }

    @Override
    public final void addVirtualViews(ArrayList u)
    {
        u.add(0);
        Rect rect = new Rect();
        Chip c = chip;
        ChipStateDrawable o;

        // The close-icon node is added only when the chip has a close icon and shows it.
        if (c.getCloseIcon() != null && c.isCloseIconVisible())
            u.add(1);
    }

    @Override
    public final void populateVirtualViewNode(int v, NodeInfo w)
    {
        AccessibilityNodeInfo n = w.info;

        // Every id other than 1 gets an empty description and empty bounds.
        if (v != 1)
        {
            n.setContentDescription("");
            n.setBoundsInParent(new Rect());
            return;
        }
        Chip c = chip;

        CharSequence s;

        if ((s = c.getCloseIconContentDescription()) != null)
            n.setContentDescription(s);
        else
        {
            CharSequence u;

            // Empty or null chip text becomes "" before formatting. trim strips edge whitespace
            // from the result.
            if (TextUtils.isEmpty(u = c.getText()))
                u = "";
            n.setContentDescription(c.getContext().getString(2131951822, u).trim());
        }
        n.setBoundsInParent(new Rect());
        w.addAction(AccessibilityActionCompat.ACTION_CLICK);
        n.setEnabled(c.isEnabled());
    }
}
