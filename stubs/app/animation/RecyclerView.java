package app.animation;

// Compile-only stand-in for RecyclerView's internals: nothing in the app reaches it.
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public abstract class RecyclerView extends ViewGroup {

    public ChildHelper childHelper;

    public Recycler recycler;

    // holders waiting for their accessibility importance
    public final ArrayList pendingAccessibilityImportanceChange = new ArrayList();

    public RecyclerView(Context context) {
        super(context);
    }

    /**
     * Always null here; RecyclerView reads the holder from the child's LayoutParams.
     */
    public static <T> T getChildViewHolderInt(View child) {
        return null;
    }

    public static void attachViewToParent(RecyclerView parent, View child, int index, ViewGroup.LayoutParams params) {
        parent.attachViewToParent(child, index, params);
    }

    public static void detachViewFromParent(RecyclerView parent, int index) {
        parent.detachViewFromParent(index);
    }

    public abstract int getAdapterPositionInRecyclerView(ItemHolder holder);

    // tells the child, the adapter and the attach listeners that the child was added
    public abstract void dispatchChildAttached(View child);

    public abstract void startInterceptRequestLayout();

    public abstract void stopInterceptRequestLayout(boolean performLayoutChildren);

    public abstract String exceptionLabel();

    // whether a layout or scroll is being computed
    public abstract boolean isComputingLayout();

    /**
     * Only calls ViewGroup, skipping RecyclerView's tmp-detach check, clearAnimation and detach
     * dispatch.
     */
    @Override
    public void removeDetachedView(View child, boolean animate) {
        super.removeDetachedView(child, animate);
    }
}
