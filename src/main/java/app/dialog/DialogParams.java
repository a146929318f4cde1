/*
 * Base fields shared by dialog parameter holders; cancelable defaults to true.
 */
package app.dialog;

import android.view.View;

/**
 * What every dialog builder of the app holds: a view of the dialog's own, if any, and whether back
 * and outside touches cancel it.
 */
public class DialogParams {
    public View view;
    public boolean cancelable = true;
}
