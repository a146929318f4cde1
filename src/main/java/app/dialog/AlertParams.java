/*
 * Mutable holder of alert content that DialogBuilder fills and AlertDialog reads once, when it is
 * constructed.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;

/**
 * The texts and button listeners of an alert, set before app.dispatch.DialogBuilder creates it.
 */
public class AlertParams extends DialogParams {
    /**
     * Resolves resource texts for DialogBuilder and is also the context the dialog is created
     * with.
     */
    public final Context context;
    public CharSequence title;
    public CharSequence message;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;

    public AlertParams(Context context) {
        this.context = context;
    }
}
