/*
 * One click listener serves every button of the unit setting dialog. An integer action code fixed
 * at construction picks which of nine static fragment handlers runs on each click.
 */
package com.vallaria.tracrev.ui.unitsetting;

import android.view.View;

public final class UnitSettingClickListener implements View.OnClickListener {

    public final UnitSettingDialogFragment fragment;
    /**
     * Action code: 0 close, 1 cancel, 2 save, 3 km, 4 mile, 5 Celsius, 6 Fahrenheit, 7 cc; every
     * other value means gallon.
     */
    public final int action;

    public UnitSettingClickListener(UnitSettingDialogFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View view) {
        // Each case returns right after its handler, so exactly one handler runs per click and the
        // clicked view is passed on unchanged.
        switch (action) {
            case 0:
                UnitSettingDialogFragment.onCloseClick(fragment, view);
                return;
            case 1:
                UnitSettingDialogFragment.onCancelClick(fragment, view);
                return;
            case 2:
                UnitSettingDialogFragment.onSaveClick(fragment, view);
                return;
            case 3:
                UnitSettingDialogFragment.onKmClick(fragment, view);
                return;
            case 4:
                UnitSettingDialogFragment.onMileClick(fragment, view);
                return;
            case 5:
                UnitSettingDialogFragment.onCelsiusClick(fragment, view);
                return;
            case 6:
                UnitSettingDialogFragment.onFahrenheitClick(fragment, view);
                return;
            case 7:
                UnitSettingDialogFragment.onCcClick(fragment, view);
                return;
            // Any action outside 0–7 falls through to onGallonClick, so a new handler needs its own
            // case above default.
            default:
                UnitSettingDialogFragment.onGallonClick(fragment, view);
                return;
        }
    }
}
