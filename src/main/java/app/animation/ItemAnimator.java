package app.animation;

import app.animation.RecyclerView;

import androidx.recyclerview.widget.RecyclerView.ItemAnimator.ItemHolderInfo;

import java.util.ArrayList;

public abstract class ItemAnimator {

    public RecyclerCallback listener;
    public ArrayList finishedListeners;
    public long addDuration;
    public long removeDuration;
    public long moveDuration;
    public long changeDuration;

    /**
     * Returns without action when isInvalid() is true or bit 4 is set. Otherwise the owning RecyclerView,
     * if any, is asked for the holder's adapter position.
     */
    public static void releaseRemovedHolder(ItemHolder holder) {
        int flags = holder.flags;
        if (holder.isInvalid()) {
            return;
        }
        if ((flags & 4) == 0) {
            RecyclerView recyclerView = holder.ownerRecyclerView;
            if (recyclerView != null) {
                recyclerView.getAdapterPositionInRecyclerView(holder);
            }
        }
    }

    public abstract boolean animateChange(ItemHolder oldHolder, ItemHolder newHolder, ItemHolderInfo preInfo, ItemHolderInfo postInfo);

    public abstract void animateRemove(ItemHolder viewHolder);

    public abstract void endAnimations();

    public abstract boolean isRunning();

    /**
     * Does nothing unless a listener is attached.
     */
    public final void endAnimation(ItemHolder viewHolder) {
        boolean removed;
        RecyclerCallback callbackListener = this.listener;
        if (callbackListener != null) {
            viewHolder.setIsRecyclable(true);
            // shadowedHolder is cleared only when shadowingHolder is already null, and
            // shadowingHolder is always cleared.
            if (viewHolder.shadowedHolder != null && viewHolder.shadowingHolder == null) {
                viewHolder.shadowedHolder = null;
            }
            viewHolder.shadowingHolder = null;
            // only holders not flagged to stay as children get detached here
            if ((viewHolder.flags & 0x10) == 0) {
                RecyclerView recyclerView = callbackListener.recyclerView;
                // startInterceptRequestLayout must be balanced by the stopInterceptRequestLayout
                // call below on every path through this block.
                recyclerView.startInterceptRequestLayout();
                ChildHelper helper = recyclerView.childHelper;
                RecyclerCallback callback = (RecyclerCallback) helper.callback;
                int indexOfChild = callback.recyclerView.indexOfChild(viewHolder.itemView);
                // An index of -1 means the view is not a current child, so it counts as removed.
                if (indexOfChild == -1) {
                    helper.unhideViewInternal(viewHolder.itemView);
                    removed = true;
                } else {
                    ChildBucket bucket = (ChildBucket) helper.bucket;
                    // Only indexes set in the bucket are removed. Any other child is left in place
                    // and removed stays false.
                    if (bucket.get(indexOfChild)) {
                        bucket.remove(indexOfChild);
                        helper.unhideViewInternal(viewHolder.itemView);
                        callback.removeViewAt(indexOfChild);
                        removed = true;
                    } else {
                        removed = false;
                    }
                }
                if (removed) {
                    ItemHolder childHolder = RecyclerView.getChildViewHolderInt(viewHolder.itemView);
                    Recycler recycler = recyclerView.recycler;
                    recycler.unscrapView(childHolder);
                    recycler.recycleViewHolderInternal(childHolder);
                }
                // stopInterceptRequestLayout receives whether the child was kept.
                recyclerView.stopInterceptRequestLayout(!removed);
                // A kept holder that is temporarily detached is still detached directly.
                if (!removed && viewHolder.isTmpDetached()) {
                    recyclerView.removeDetachedView(viewHolder.itemView, false);
                }
            }
        }
    }
}
