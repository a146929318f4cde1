package com.vallaria.tracrev.activity;

import android.content.DialogInterface;

/**
 * One listener class shared by several dialogs. handlerId picks which static MainActivity handler
 * gets the activity, the dialog and the clicked button.
 */
public final class MainDialogClickListener implements DialogInterface.OnClickListener {
    public final int handlerId;
    public final MainActivity activity;

    public MainDialogClickListener(MainActivity mainActivity, int i) {
        this.handlerId = i;
        this.activity = mainActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.handlerId) {
            case 0:
                MainActivity.x(this.activity, dialogInterface, i);
                return;
            case 1:
                MainActivity.B(this.activity, dialogInterface, i);
                return;
            case 2:
                MainActivity.s(this.activity, dialogInterface, i);
                return;
            case 3:
                MainActivity.e(this.activity, dialogInterface, i);
                return;
            case 4:
                MainActivity.C(this.activity, dialogInterface, i);
                return;
            // Any handlerId other than 0 to 4 goes to f.
            default:
                MainActivity.f(this.activity, dialogInterface, i);
                return;
        }
    }
}
