/*
 * Forwards a dialog button press to a BillingFragment static handler, chosen by the code given at
 * construction. The dialog and the pressed button index are passed through unchanged, so a handler
 * can tell which dialog button was pressed.
 */
package com.vallaria.tracrev.ui.billing;

import android.content.DialogInterface;

public final class BillingDialogClickListener implements DialogInterface.OnClickListener {
    public final BillingFragment fragment;
    public final int action;

    public BillingDialogClickListener(BillingFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Codes 0, 1 and 2 map to the cannot-update dismissal, the change-plan error confirmation
        // and the restore-purchase action. Any other code is treated as the restore cancel.
        switch (action) {
            case 0:
                BillingFragment.onCannotUpdateDialogDismiss(fragment, dialog, which);
                break;
            case 1:
                BillingFragment.onChangePlanErrorConfirm(fragment, dialog, which);
                break;
            case 2:
                BillingFragment.onRestorePurchaseClick(fragment, dialog, which);
                break;
            default:
                BillingFragment.onRestoreCancelClick(fragment, dialog, which);
                break;
        }
    }
}
