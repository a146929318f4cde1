package insets;

import androidx.recyclerview.widget.RecyclerView;

// RecyclerView.ItemAnimator.ItemHolderInfo, as the view info store names it.
public class ItemInfo extends RecyclerView.ItemAnimator.ItemHolderInfo {
}
