package app.accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * AccessibilityNodeInfoCompat that also exposes the platform node as info.
 */
public final class NodeInfo extends AccessibilityNodeInfoCompat
{
    public final AccessibilityNodeInfo info;

    public NodeInfo(AccessibilityNodeInfoCompat node)
    {
        super(node.unwrap());
        info = node.unwrap();
    }
}
