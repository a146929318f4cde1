package animation;

// Compile-only stand-in for RecyclerView's ViewInfoStore.InfoRecord: nothing in the app reaches it.
import androidx.core.util.Pools;

import androidx.recyclerview.widget.RecyclerView;

public class InfoRecord {

    public static final Pools.SimplePool pool = new Pools.SimplePool(20);

    public int flags;

    public RecyclerView.ItemAnimator.ItemHolderInfo preInfo;

    public RecyclerView.ItemAnimator.ItemHolderInfo postInfo;

    /**
     * This stub lacks RecyclerView's recycle, which clears a record and returns it to this pool.
     */
    public static InfoRecord obtain() {
        InfoRecord record = (InfoRecord) pool.acquire();
        return record == null ? new InfoRecord() : record;
    }
}
