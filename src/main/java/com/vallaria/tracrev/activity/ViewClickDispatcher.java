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
        // Kinds 0 to 3 select their own handlers; 4 and any other value go to the fifth. The owner
        // activity is passed along with the clicked view.
        switch (kind) {
            case 0  :
                MainActivity.onFirstViewClick(owner, view);
                break;
            case 1  :
                MainActivity.onSecondViewClick(owner, view);
                break;
            case 2  :
                MainActivity.onThirdViewClick(owner, view);
                break;
            case 3  :
                MainActivity.onFourthViewClick(owner, view);
                break;
            default:
                MainActivity.onFifthViewClick(owner, view);
                break;
        }
    }
}
