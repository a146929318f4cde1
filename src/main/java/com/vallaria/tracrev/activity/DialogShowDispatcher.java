package com.vallaria.tracrev.activity;

import android.content.DialogInterface;

public final class DialogShowDispatcher implements DialogInterface.OnShowListener {

    public final int kind;

    public DialogShowDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        // Only kind 0 reaches the primary show handler; every other kind uses the secondary one.
        switch (kind) {
            case 0  :
                MainActivity.onPrimaryDialogShow(dialog);
                break;
            default:
                MainActivity.onSecondaryDialogShow(dialog);
                break;
        }
    }
}
