/*
 * Dispatches a button click to one of BillingFragment's static handlers, chosen by the integer
 * code fixed at construction. One listener class can therefore serve every button on the billing
 * screen, and each click passes the fragment and the clicked view through.
 */
package com.vallaria.tracrev.ui.billing;

import android.view.View;

public final class BillingButtonClickListener implements View.OnClickListener {
    public final BillingFragment fragment;
    public final int action;

    public BillingButtonClickListener(BillingFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Codes 0 to 5 map to refresh, cancellation, one-month plan, purchase sync, terms and
        // privacy policy in that order. Any other code, such as 6 or -1, falls to the
        // specified-commercial handler.
        switch (action) {
            case 0:
                BillingFragment.onRefreshClick(fragment, v);
                break;
            case 1:
                BillingFragment.onCancellationClick(fragment, v);
                break;
            case 2:
                BillingFragment.onOneMonthPlanClick(fragment, v);
                break;
            case 3:
                BillingFragment.onSyncPurchaseClick(fragment, v);
                break;
            case 4:
                BillingFragment.onTermsClick(fragment, v);
                break;
            case 5:
                BillingFragment.onPrivacyPolicyClick(fragment, v);
                break;
            default:
                BillingFragment.onSpecifiedCommercialClick(fragment, v);
                break;
        }
    }
}
