package compat;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public class CompatAlertDialog extends AlertDialog {
    public CompatAlertDialog(Context context) {
        super(context);
    }
}
