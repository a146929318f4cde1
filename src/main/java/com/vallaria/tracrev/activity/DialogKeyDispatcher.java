/*
 * Routes dialog key events by the kind fixed at construction: 0 to the force-update handler, 1 to
 * the maintenance handler, any other value to SplashFragment. The handler's result is returned
 * unchanged, and true tells the dialog the key was consumed.
 */
package com.vallaria.tracrev.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.vallaria.tracrev.ui.splash.SplashFragment;

public final class DialogKeyDispatcher implements DialogInterface.OnKeyListener {

    public final int kind;

    public DialogKeyDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        switch (kind) {
            case 0  :
                return MainActivity.onForceUpdateDialogKey(dialog, keyCode, event);
            case 1  :
                return MainActivity.onMaintenanceDialogKey(dialog, keyCode, event);
            default:
                return SplashFragment.onDialogKey(dialog, keyCode, event);
        }
    }
}
