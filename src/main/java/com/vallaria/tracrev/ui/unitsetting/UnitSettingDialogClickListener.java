package com.vallaria.tracrev.ui.unitsetting;

import android.content.DialogInterface;

/**
 * Dialog button listener; operation selects the handler, and the clicked button value i is passed
 * on unchanged.
 */
public final class UnitSettingDialogClickListener implements DialogInterface.OnClickListener {

    public final int operation;
    public final UnitSettingDialogFragment fragment;

    public UnitSettingDialogClickListener(UnitSettingDialogFragment fragment, int operation) {
        this.operation = operation;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.operation) {
            case 0:
                UnitSettingDialogFragment.onDialogClickAction0(this.fragment, dialogInterface, i);
                return;
            case 1:
                UnitSettingDialogFragment.onDialogClickAction1(this.fragment, dialogInterface, i);
                return;
            // Any operation other than 0 or 1 runs handler 2.
            default:
                UnitSettingDialogFragment.onDialogClickAction2(this.fragment, dialogInterface, i);
                return;
        }
    }
}
