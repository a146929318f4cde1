package com.vallaria.tracrev.activity;

import androidx.activity.OnBackPressedCallback;

/**
 * Back-press callback whose handler does nothing, so while enabled the back press never reaches
 * other handlers.
 */
class MainActivityBackCallback extends OnBackPressedCallback {
    final MainActivity activity;

    /**
     * enabled is passed to the superclass as the callback's initial enabled state.
     */
    public MainActivityBackCallback(MainActivity activity, boolean enabled) {
        super(enabled);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        // Consumes the back press without any action.
    }
}
