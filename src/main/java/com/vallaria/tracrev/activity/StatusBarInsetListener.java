/*
 * Observes an Integer top inset and sets it as the height of the app bar's statusBarMarginView, as
 * DrawerInsetListener does, but leaves the drawer untouched.
 */
package com.vallaria.tracrev.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

class StatusBarInsetListener implements Observer<Integer> {
    final MainActivity activity;

    public StatusBarInsetListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onChanged(Integer top) {
        View view = this.activity.binding.appBarMain.statusBarMarginView;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = top;
        view.setLayoutParams(layoutParams);
    }
}
