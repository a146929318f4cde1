/*
 * Forwards a dialog's show event to a static MainActivity handler chosen by the kind passed at
 * construction, so one listener class can serve several dialogs.
 */
package com.vallaria.tracrev.activity;

import android.content.DialogInterface;

public final class DialogShowDispatcher implements DialogInterface.OnShowListener {

    public final int kind;

    public DialogShowDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        // Only kind 0 reaches onDialogShow; every other kind uses onCommonUIDialogShow.
        switch (kind) {
            case 0  :
                MainActivity.onDialogShow(dialog);
                break;
            default:
                MainActivity.onCommonUIDialogShow(dialog);
                break;
        }
    }
}
