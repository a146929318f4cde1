package app.touch;

import app.accessibility.NodeInfo;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.customview.widget.ExploreByTouchHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * ExploreByTouchHelper under the names the chip helper uses.
 */
public abstract class VirtualViewHelper extends ExploreByTouchHelper
{
    public VirtualViewHelper(View host)
    {
        super(host);
    }

    public abstract void addVirtualViews(ArrayList ids);

    public abstract void populateVirtualViewNode(int id, NodeInfo node);

    @Override
    protected int getVirtualViewAt(float x, float y)
    {
        return INVALID_ID;
    }

    @Override
    protected void getVisibleVirtualViews(List<Integer> ids)
    {
        ArrayList found = new ArrayList();
        addVirtualViews(found);
        ids.addAll(found);
    }

    @Override
    protected void onPopulateNodeForVirtualView(int id, AccessibilityNodeInfoCompat node)
    {
        populateVirtualViewNode(id, new NodeInfo(node));
    }

    @Override
    protected boolean onPerformActionForVirtualView(int id, int action, Bundle arguments)
    {
        return false;
    }
}
