package com.vallaria.tracrev.ui.billing;

import androidx.lifecycle.Observer;

/**
 * Code 0 updates the left margin, 1 the right margin, and any other code the bottom margin. Values
 * must be Integer or the cast throws.
 */
public final class CancelSubscriptionObserver implements Observer {
    public final CancelSubscriptionFragment fragment;
    public final int action;

    public CancelSubscriptionObserver(CancelSubscriptionFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        switch (action) {
            case 0:
                CancelSubscriptionFragment.updateMarginLeft(fragment, (Integer) t);
                break;
            case 1:
                CancelSubscriptionFragment.updateMarginRight(fragment, (Integer) t);
                break;
            default:
                CancelSubscriptionFragment.updateMarginBottom(fragment, (Integer) t);
                break;
        }
    }
}
