package com.vallaria.tracrev.ui.unitsetting;

import android.content.DialogInterface;

/**
 * Dialog button listener; operation selects the handler, and the clicked button value which is
 * passed on unchanged.
 */
public final class UnitSettingDialogClickListener implements DialogInterface.OnClickListener {

    public final int operation;
    public final UnitSettingDialogFragment fragment;

    public UnitSettingDialogClickListener(UnitSettingDialogFragment fragment, int operation) {
        this.operation = operation;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.operation) {
            case 0:
                UnitSettingDialogFragment.onSavedNoticeOk(this.fragment, dialog, which);
                return;
            case 1:
                UnitSettingDialogFragment.onDismissClick(this.fragment, dialog, which);
                return;
            // Any operation other than 0 or 1 runs onOtherClick.
            default:
                UnitSettingDialogFragment.onOtherClick(this.fragment, dialog, which);
                return;
        }
    }
}
