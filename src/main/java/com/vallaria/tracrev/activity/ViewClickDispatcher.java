package com.vallaria.tracrev.activity;

import android.view.View;

public final class ViewClickDispatcher implements View.OnClickListener {

    public final MainActivity owner;
    public final int kind;

    public ViewClickDispatcher(MainActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 to 3 select their own handlers; 4 and any other value go to onLogoClick. The owner
        // activity is passed along with the clicked view.
        switch (kind) {
            case 0  :
                MainActivity.onNavigationIconClick(owner, view);
                break;
            case 1  :
                MainActivity.onNavCloseClick(owner, view);
                break;
            case 2  :
                MainActivity.onNoticeDetailClick(owner, view);
                break;
            case 3  :
                MainActivity.onNoticeCloseClick(owner, view);
                break;
            default:
                MainActivity.onLogoClick(owner, view);
                break;
        }
    }
}
