package app.animation;

// Compile-only stand-in for RecyclerView.ViewHolder's flags, accessibility state and animation links: nothing in the app reaches it.
import android.view.View;

public abstract class ItemHolder {

    public int flags;

    public int pendingImportance = -1;

    public int savedImportance;

    public View itemView;

    public RecyclerView ownerRecyclerView;

    public ItemHolder shadowedHolder;

    public ItemHolder shadowingHolder;

    public abstract boolean isInvalid();

    public abstract void setIsRecyclable(boolean recyclable);

    public boolean isTmpDetached() {
        return (flags & 256) != 0;
    }

    public boolean shouldIgnore() {
        return (flags & 128) != 0;
    }

    public void addFlags(int added) {
        flags |= added;
    }
}
