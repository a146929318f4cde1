package app.accessibility;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat;

public final class NodeAction
{
    public static final AccessibilityActionCompat CLICK = AccessibilityActionCompat.ACTION_CLICK;
}
