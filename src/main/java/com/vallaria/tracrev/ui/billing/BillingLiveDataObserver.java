/*
 * Feeds LiveData updates into BillingFragment, with the code set at construction selecting both
 * the handler and the type the value is cast to. A single observer class thus covers visibility
 * flags, padding values, the free-use limit text, subscription state, product details, buy events,
 * purchase lists and warning flags.
 */
package com.vallaria.tracrev.ui.billing;

import dispatch.BuyEvent;

import androidx.lifecycle.Observer;

import java.util.List;
import java.util.Map;

/**
 * Implemented with the raw Observer type so one class can accept values of any type; each case
 * casts to the type its handler expects.
 */
public final class BillingLiveDataObserver implements Observer {
    public final BillingFragment fragment;
    public final int action;

    public BillingLiveDataObserver(BillingFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        // The casts are unchecked at compile time. If a code is paired with LiveData of another
        // type, for example code 1 on a Boolean source, the cast throws ClassCastException when
        // the first value arrives.
        switch (action) {
            case 0:
                BillingFragment.setCommercialButtonVisible(fragment, (Boolean) t);
                break;
            case 1:
                BillingFragment.applyLeftPadding(fragment, (Integer) t);
                break;
            case 2:
                BillingFragment.applyRightPadding(fragment, (Integer) t);
                break;
            case 3:
                BillingFragment.applyBottomPadding(fragment, (Integer) t);
                break;
            case 4:
                BillingFragment.onFreeUseLimitChanged(fragment, (String) t);
                break;
            case 5:
                BillingFragment.onSubscriptionStateChanged(fragment, (BillingViewModel.SubscriptionState) t);
                break;
            case 6:
                BillingFragment.onProductDetailsChanged(fragment, (Map) t);
                break;
            case 7:
                BillingFragment.onBuyEvent(fragment, (BuyEvent) t);
                break;
            case 8:
                BillingFragment.onPurchasesUpdated(fragment, (List) t);
                break;

            case 9:
                BillingFragment.onSubscriptionWarning(fragment, (Boolean) t);
                break;
            // Every code other than 0 to 9 reaches the plan-changed warning handler, so its value
            // must be a Boolean.
            default:
                BillingFragment.onPlanChangedWarning(fragment, (Boolean) t);
                break;
        }
    }
}
