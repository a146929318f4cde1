package app.animation;

import app.animation.RecyclerView;

import app.json.i_2;

import app.report.n_2;

import androidx.recyclerview.widget.RecyclerView.ItemAnimator.ItemHolderInfo;

import app.animation.V_2;
import app.animation.b_2;
import app.animation.y_2;

import java.util.ArrayList;

public abstract class ItemAnimator {

    public y_2 listener;
    public ArrayList finishedListeners;
    public long addDuration;
    public long removeDuration;
    public long moveDuration;
    public long changeDuration;

    /**
     * Returns without action when g() is true or bit 4 is set. Otherwise the owning RecyclerView,
     * if any, takes the holder.
     */
    public static void releaseRemovedHolder(V_2 holder) {
        int flags = holder.j;
        if (holder.g()) {
            return;
        }
        if ((flags & 4) == 0) {
            RecyclerView recyclerView = holder.r;
            if (recyclerView != null) {
                recyclerView.F(holder);
            }
        }
    }

    public abstract boolean animateChange(V_2 viewHolder, V_2 viewHolder2, ItemHolderInfo preInfo, ItemHolderInfo postInfo);

    public abstract void animateRemove(V_2 viewHolder);

    public abstract void endAnimations();

    public abstract boolean isRunning();

    /**
     * Does nothing unless a listener is attached.
     */
    public final void endAnimation(V_2 viewHolder) {
        boolean removed;
        y_2 callbackListener = this.listener;
        if (callbackListener != null) {
            viewHolder.o(true);
            // h is cleared only when i is already null, and i is always cleared.
            if (viewHolder.h != null && viewHolder.i == null) {
                viewHolder.h = null;
            }
            viewHolder.i = null;
            // only holders not flagged to stay as children get detached here
            if ((viewHolder.j & 0x10) == 0) {
                RecyclerView recyclerView = callbackListener.a;
                // b0 must be balanced by the c0 call below on every path through this block.
                recyclerView.b0();
                n_2 helper = recyclerView.g;
                y_2 callback = (y_2) helper.f;
                int indexOfChild = callback.a.indexOfChild(viewHolder.a);
                // An index of -1 means the view is not a current child, so it counts as removed.
                if (indexOfChild == -1) {
                    helper.p(viewHolder.a);
                    removed = true;
                } else {
                    b_2 bucket = (b_2) helper.d;
                    // Only indexes set in the bucket are removed. Any other child is left in place
                    // and removed stays false.
                    if (bucket.d(indexOfChild)) {
                        bucket.f(indexOfChild);
                        helper.p(viewHolder.a);
                        callback.a(indexOfChild);
                        removed = true;
                    } else {
                        removed = false;
                    }
                }
                if (removed) {
                    V_2 childHolder = RecyclerView.I(viewHolder.a);
                    i_2 recycler = recyclerView.d;
                    recycler.o(childHolder);
                    recycler.l(childHolder);
                }
                // c0 receives whether the child was kept.
                recyclerView.c0(!removed);
                // A kept holder for which k() is true is still detached directly.
                if (!removed && viewHolder.k()) {
                    recyclerView.removeDetachedView(viewHolder.a, false);
                }
            }
        }
    }
}
