/*
 * Observes an Integer top inset and applies it to two views: the app bar's statusBarMarginView
 * takes it as its height and the drawer takes it as its top margin.
 */
package com.vallaria.tracrev.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

class DrawerInsetListener implements Observer<Integer> {
    final MainActivity activity;

    public DrawerInsetListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onChanged(Integer top) {
        View view = this.activity.binding.appBarMain.statusBarMarginView;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = top;
        view.setLayoutParams(layoutParams);
        View drawer = this.activity.binding.drawer;
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) drawer.getLayoutParams();
        marginLayoutParams.setMargins(marginLayoutParams.leftMargin, top, marginLayoutParams.rightMargin, marginLayoutParams.bottomMargin);
        drawer.setLayoutParams(marginLayoutParams);
    }
}
