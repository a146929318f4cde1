/*
 * A single object that can be registered as the billing setup listener, as the view model's
 * RestartCheckCallback and as a view's window insets listener at once. It holds nothing but the
 * activity reference, so every outcome is decided in MainActivity.
 */
package com.vallaria.tracrev.activity;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.vallaria.tracrev.billing.BillingClientLifecycle;

/**
 * Forwards billing setup, server maintenance and window insets callbacks to static MainActivity methods,
 * passing the activity.
 */
public final class MainActivityCallbacks implements OnApplyWindowInsetsListener, MainViewModel.RestartCheckCallback, BillingClientLifecycle.BillingClientSetupListener {
    public final MainActivity activity;

    public MainActivityCallbacks(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // com.vallaria.tracrev.billing.BillingClientLifecycle.BillingClientSetupListener
    public void onBillingSetupFinished() {
        MainActivity.onBillingSetupFinished(this.activity);
    }

    @Override // com.vallaria.tracrev.activity.MainViewModel.RestartCheckCallback
    public void onServerMaintenance() {
        MainActivity.onServerMaintenance(this.activity);
    }

    /**
     * The insets returned by MainActivity.onApplyWindowInsets are passed straight back, so how
     * much of the insets is consumed is decided there.
     */
    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return MainActivity.onApplyWindowInsets(this.activity, view, insets);
    }
}
