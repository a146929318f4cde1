/*
 * Adapter that hands the view model's save-result and failure callbacks to the dialog fragment's
 * static handlers. It passes along the fragment it was built with.
 */
package com.vallaria.tracrev.ui.unitsetting;

public final class UnitSettingCallbacks implements UnitSettingDialogFragmentViewModel.ShowSaveResultCallback,
        UnitSettingDialogFragmentViewModel.OnFailCallback {

    public final UnitSettingDialogFragment fragment;

    public UnitSettingCallbacks(UnitSettingDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFail() {
        UnitSettingDialogFragment.handleFail(fragment);
    }

    @Override
    public void onSaveResult() {
        UnitSettingDialogFragment.handleSaveResult(fragment);
    }
}
