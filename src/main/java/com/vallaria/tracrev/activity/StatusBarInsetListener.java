package com.vallaria.tracrev.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

/**
 * Sizes the status bar spacer view to the observed Integer, so content starts below the bar.
 */
class StatusBarInsetListener implements Observer {
    final MainActivity activity;

    /**
     * Untyped LiveData entry point; a value that is not an Integer throws ClassCastException here.
     */
    @Override
    public void onChanged(Object obj) {
        onChanged((Integer) obj);
    }

    public StatusBarInsetListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void onChanged(Integer num) {
        View view = this.activity.binding.appBarMain.statusBarMarginView;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = num.intValue();
        view.setLayoutParams(layoutParams);
    }
}
