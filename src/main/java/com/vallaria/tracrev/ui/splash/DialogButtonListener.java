package com.vallaria.tracrev.ui.splash;

import android.content.DialogInterface;

// DialogInterface.OnClickListener implementation.
// Dispatches onClick() to the SplashFragment handler selected by action.
public final class DialogButtonListener implements DialogInterface.OnClickListener {

    public final int action;
    public final SplashFragment fragment;

    public DialogButtonListener(SplashFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Actions 0 to 4 select specific handlers. Any other value, including a negative one, goes
        // to onLocationServiceDisabledOk(). The dialog and which are passed through unchanged.
        switch (action) {
            case 0:
                SplashFragment.onNetworkErrorOk(fragment, dialog, which);
                break;
            case 1:
                SplashFragment.onLoggingPermitted(fragment, dialog, which);
                break;
            case 2:
                SplashFragment.onLoggingNotPermitted(fragment, dialog, which);
                break;
            case 3:
                SplashFragment.onMaintenanceOk(fragment, dialog, which);
                break;
            case 4:
                SplashFragment.onLocationPermissionOk(fragment, dialog, which);
                break;
            default:
                SplashFragment.onLocationServiceDisabledOk(fragment, dialog, which);
                break;
        }
    }
}
