/*
 * Forwards margin values from the activity's LiveData into a CancelSubscriptionFragment. The code
 * chosen at construction decides which edge of the fragment's root view is updated.
 */
package com.vallaria.tracrev.ui.billing;

import androidx.lifecycle.Observer;

/**
 * Code 0 updates the left margin, 1 the right margin, and any other code the bottom margin.
 */
public final class CancelSubscriptionObserver implements Observer<Integer> {
    /**
     * Fragment whose root view is adjusted; onCreateView ties each observer's life to that
     * fragment's view lifecycle.
     */
    public final CancelSubscriptionFragment fragment;
    public final int action;

    public CancelSubscriptionObserver(CancelSubscriptionFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Integer margin) {
        switch (action) {
            case 0:
                CancelSubscriptionFragment.updateMarginLeft(fragment, margin);
                break;
            case 1:
                CancelSubscriptionFragment.updateMarginRight(fragment, margin);
                break;
            default:
                CancelSubscriptionFragment.updateMarginBottom(fragment, margin);
                break;
        }
    }
}
