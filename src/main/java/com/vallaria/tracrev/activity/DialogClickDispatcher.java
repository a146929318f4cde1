package com.vallaria.tracrev.activity;

import android.content.DialogInterface;

/**
 * Kind 0 routes to the primary handler; any other value, negatives included, goes to the secondary
 * handler.
 */
public final class DialogClickDispatcher implements DialogInterface.OnClickListener {

    public final int kind;

    public DialogClickDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0  :
                MainActivity.onPrimaryDialogClick(dialog, which);
                break;
            default:
                MainActivity.onSecondaryDialogClick(dialog, which);
                break;
        }
    }
}
