/*
 * Exposes a chip to accessibility services as virtual nodes through ExploreByTouchHelper: node 0
 * stands for the chip body, and node 1 for its close icon when one is shown.
 * getVisibleVirtualViews lists the ids, and onPopulateNodeForVirtualView fills each node from the
 * wrapped chip. Node 1 gets a description, a click action and the chip's enabled state. Touch
 * lookup always reports INVALID_ID, and actions on virtual views are never handled, so both return
 * without side effects.
 */
package app.chip;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat;
import androidx.customview.widget.ExploreByTouchHelper;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.chip.Chip;
import com.vallaria.tracrev.R;

import java.util.List;

public final class ChipAccessibilityHelper extends ExploreByTouchHelper
{
    public final Chip chip;

    /**
     * The chip that node content is read from and the host view the helper attaches to are passed
     * separately; only host goes to super.
     */
    public ChipAccessibilityHelper(Chip chip, Chip host)
    {
        super(host);
        this.chip = chip;
    }

    @Override
    protected int getVirtualViewAt(float x, float y)
    {
        // No point maps to a virtual node, so hover exploration never selects one.
        return INVALID_ID;
    }

    @Override
    protected final void getVisibleVirtualViews(List<Integer> virtualViewIds)
    {
        virtualViewIds.add(0);

        // The close-icon node is added only when the chip has a close icon and shows it.
        if (chip.getCloseIcon() != null && chip.isCloseIconVisible())
            virtualViewIds.add(1);
    }

    @Override
    protected final void onPopulateNodeForVirtualView(int virtualViewId, AccessibilityNodeInfoCompat node)
    {
        AccessibilityNodeInfo info = node.unwrap();

        // Every id other than 1 gets an empty description and empty bounds.
        if (virtualViewId != 1)
        {
            info.setContentDescription("");
            info.setBoundsInParent(new Rect());
            return;
        }

        CharSequence closeIconDescription;

        if ((closeIconDescription = chip.getCloseIconContentDescription()) != null)
            info.setContentDescription(closeIconDescription);
        else
        {
            CharSequence chipText;

            if (TextUtils.isEmpty(chipText = chip.getText()))
                chipText = "";
            // With no text the format string gets an empty argument, and trim removes any leading
            // or trailing whitespace the formatted result has.
            info.setContentDescription(chip.getContext().getString(R.string.mtrl_chip_close_icon_content_description, chipText).trim());
        }
        info.setBoundsInParent(new Rect());
        node.addAction(AccessibilityActionCompat.ACTION_CLICK);
        info.setEnabled(chip.isEnabled());
    }

    @Override
    protected boolean onPerformActionForVirtualView(int virtualViewId, int action, Bundle arguments)
    {
        return false;
    }
}
