/*
 * Forwards a click on the cancel-subscription screen to a CancelSubscriptionFragment static
 * handler, chosen by the code set at construction.
 */
package com.vallaria.tracrev.ui.billing;

import android.view.View;

public final class CancelSubscriptionClickListener implements View.OnClickListener {
    public final CancelSubscriptionFragment fragment;
    public final int action;

    public CancelSubscriptionClickListener(CancelSubscriptionFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Code 0 returns to billing, code 1 is the do-not-cancel button, and any other code opens
        // the subscriptions page. These match the codes wired up in
        // CancelSubscriptionFragment.setupEvent.
        switch (action) {
            case 0:
                CancelSubscriptionFragment.onBackToBillingClick(fragment, v);
                break;
            case 1:
                CancelSubscriptionFragment.onDoNotCancelClick(fragment, v);
                break;
            default:
                CancelSubscriptionFragment.onOpenSubscriptionsClick(fragment, v);
                break;
        }
    }
}
