/*
 * Back-press handler for the unit setting dialog. While it is enabled, it takes the back event and
 * only logs it, so back presses do nothing else.
 */
package com.vallaria.tracrev.ui.unitsetting;

import androidx.activity.OnBackPressedCallback;

import com.vallaria.tracrev.util.LogUtil;

class UnitSettingBackPressedCallback extends OnBackPressedCallback {
    final UnitSettingDialogFragment fragment;

    public UnitSettingBackPressedCallback(UnitSettingDialogFragment fragment, boolean enabled) {
        super(enabled);
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        LogUtil.d(UnitSettingDialogFragment.TAG, "back key detected");
    }
}
