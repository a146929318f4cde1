package Q;

import androidx.recyclerview.widget.RecyclerView;

// RecyclerView.ItemAnimator.ItemHolderInfo, as the item animator names it.
public class x_2 extends RecyclerView.ItemAnimator.ItemHolderInfo {
}
