package com.vallaria.tracrev.activity;

import Q.D0_2;
import Q.y_2;

import android.view.View;

import com.vallaria.tracrev.billing.BillingClientLifecycle;

/**
 * Forwards billing setup, server maintenance and y_2 callbacks to static MainActivity methods,
 * passing the activity.
 */
public final class MainActivityCallbacks implements y_2, MainViewModel.RestartCheckCallback, BillingClientLifecycle.BillingClientSetupListener {
    public final MainActivity activity;

    public MainActivityCallbacks(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // com.vallaria.tracrev.billing.BillingClientLifecycle.BillingClientSetupListener
    public void onBillingSetupFinished() {
        MainActivity.r(this.activity);
    }

    @Override // com.vallaria.tracrev.activity.MainViewModel.RestartCheckCallback
    public void onServerMaintenance() {
        MainActivity.I(this.activity);
    }

    @Override // Q.y_2
    public D0_2 q(View view, D0_2 insets) {
        return MainActivity.j(this.activity, view, insets);
    }
}
