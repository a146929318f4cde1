package app.animation;

// Compile-only stand-in for RecyclerView.ViewHolder's flags and accessibility state: nothing in the app reaches it.
import android.view.View;

public abstract class ItemHolder {

    public int flags;

    public int pendingImportance = -1;

    public int savedImportance;

    public View itemView;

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
