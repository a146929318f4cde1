package app.animation;

// Compile-only stand-in for RecyclerView's internals under their short names: nothing in the app reaches it.
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.json.i_2;
import app.report.n_2;

import java.util.ArrayList;

public abstract class RecyclerView extends ViewGroup {

    // child helper
    public n_2 g;

    // recycler
    public i_2 d;

    // holders waiting for their accessibility importance
    public final ArrayList r0_3 = new ArrayList();

    public RecyclerView(Context context) {
        super(context);
    }

    public static <T> T I(View child) {
        return null;
    }

    public static void a(RecyclerView parent, View child, int index, ViewGroup.LayoutParams params) {
        parent.attachViewToParent(child, index, params);
    }

    public static void c(RecyclerView parent, int index) {
        parent.detachViewFromParent(index);
    }

    public abstract void F(V_2 holder);

    // tells the child, the adapter and the attach listeners that the child was added
    public abstract void dispatchChildAttached(View child);

    public abstract void b0();

    public abstract void c0(boolean performLayoutChildren);

    public abstract String y();

    // whether a layout or scroll is being computed
    public abstract boolean L();

    @Override
    public void removeDetachedView(View child, boolean animate) {
        super.removeDetachedView(child, animate);
    }
}
