/*
 * Adapts three billing callback interfaces onto one BillingFragment. An acknowledged purchase
 * starts its refresh timer, a cancelled purchase resets its purchasing state, and a finished API
 * call hides its loading cover.
 */
package com.vallaria.tracrev.ui.billing;

import com.vallaria.tracrev.billing.BillingClientLifecycle;

public final class BillingCallbacks implements BillingClientLifecycle.AcknowledgePurchaseCallback, BillingClientLifecycle.CancelPurchaseCallback, BillingViewModel.ApiCallFinishedCallback {
    /**
     * Fragment that receives every callback; one instance can be registered for all three
     * interfaces.
     */
    public final BillingFragment fragment;

    public BillingCallbacks(BillingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAcknowledgePurchase() {
        BillingFragment.startRefreshOnPurchaseTimer(fragment);
    }

    @Override
    public void onApiCallFinished() {
        BillingFragment.hideLoadingCover(fragment);
    }

    @Override
    public void onCancelPurchase() {
        BillingFragment.resetPurchasing(fragment);
    }
}
