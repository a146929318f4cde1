package com.vallaria.tracrev.ui.empty;

import androidx.activity.OnBackPressedCallback;

import com.vallaria.tracrev.util.LogUtil;

class EmptyFragment$1 extends OnBackPressedCallback {
    final EmptyFragment this$0;

    public EmptyFragment$1(EmptyFragment emptyFragment, boolean hasThisTransformed) {
        super(hasThisTransformed);
        this.this$0 = emptyFragment;
    }

    @Override // androidx.activity.OnBackPressedCallback
    public void handleOnBackPressed() {
        LogUtil.d(EmptyFragment.TAG, "back key detected");
    }
}
