package com.vallaria.tracrev.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

/**
 * Does what StatusBarInsetListener does, and also moves the drawer down by the same top margin so
 * both clear the bar.
 */
class DrawerInsetListener implements Observer {
    final MainActivity activity;

    @Override
    public void onChanged(Object obj) {
        onChanged((Integer) obj);
    }

    public DrawerInsetListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void onChanged(Integer num) {
        View view = this.activity.binding.appBarMain.statusBarMarginView;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = num.intValue();
        view.setLayoutParams(layoutParams);
        View view2 = this.activity.binding.drawer;
        // The drawer's layout params must be MarginLayoutParams or this cast throws; only the top
        // margin is replaced, the other three are kept.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view2.getLayoutParams();
        marginLayoutParams.setMargins(marginLayoutParams.leftMargin, num.intValue(), marginLayoutParams.rightMargin, marginLayoutParams.bottomMargin);
        view2.setLayoutParams(marginLayoutParams);
    }
}
