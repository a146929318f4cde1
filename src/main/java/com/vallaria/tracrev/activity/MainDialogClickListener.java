/*
 * Lets one listener class serve six dialog buttons by choosing a static MainActivity handler from
 * the handlerId fixed at construction; the clicked dialog and the button index are passed on
 * unchanged.
 */
package com.vallaria.tracrev.activity;

import android.content.DialogInterface;

public final class MainDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * 0 is force update store, 1 optional update store, 2 optional update later, 3 maintenance OK,
     * 4 logout yes; for example, handlerId 2 routes a click to onOptionalUpdateLaterClick.
     */
    public final int handlerId;
    public final MainActivity activity;

    public MainDialogClickListener(MainActivity mainActivity, int handlerId) {
        this.handlerId = handlerId;
        this.activity = mainActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.handlerId) {
            case 0:
                MainActivity.onForceUpdateStoreClick(this.activity, dialog, which);
                return;
            case 1:
                MainActivity.onOptionalUpdateStoreClick(this.activity, dialog, which);
                return;
            case 2:
                MainActivity.onOptionalUpdateLaterClick(this.activity, dialog, which);
                return;
            case 3:
                MainActivity.onMaintenanceOkClick(this.activity, dialog, which);
                return;
            case 4:
                MainActivity.onLogoutYesClick(this.activity, dialog, which);
                return;
            // Any handlerId other than 0 to 4 goes to onLogoutNoClick.
            default:
                MainActivity.onLogoutNoClick(this.activity, dialog, which);
                return;
        }
    }
}
