package com.vallaria.tracrev.ui.unitsetting;

import android.view.View;

/**
 * One listener class covers every view click, and action selects which static fragment handler
 * runs.
 */
public final class UnitSettingClickListener implements View.OnClickListener {

    public final UnitSettingDialogFragment fragment;
    public final int action;

    public UnitSettingClickListener(UnitSettingDialogFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                UnitSettingDialogFragment.onViewClickAction0(fragment, view);
                return;
            case 1:
                UnitSettingDialogFragment.onViewClickAction1(fragment, view);
                return;
            case 2:
                UnitSettingDialogFragment.onViewClickAction2(fragment, view);
                return;
            case 3:
                UnitSettingDialogFragment.onViewClickAction3(fragment, view);
                return;
            case 4:
                UnitSettingDialogFragment.onViewClickAction4(fragment, view);
                return;
            case 5:
                UnitSettingDialogFragment.onViewClickAction5(fragment, view);
                return;
            case 6:
                UnitSettingDialogFragment.onViewClickAction6(fragment, view);
                return;
            case 7:
                UnitSettingDialogFragment.onViewClickAction7(fragment, view);
                return;
            // Any action outside 0–7 falls through to handler 8, so a new handler needs its own
            // case above default.
            default:
                UnitSettingDialogFragment.onViewClickAction8(fragment, view);
                return;
        }
    }
}
