/*
 * Builds an appcompat alert from AlertParams in its constructor, copying the title, the message,
 * an optional custom view and up to two buttons. The cancelable flag governs both back-press and
 * outside-touch cancelling.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;

/**
 * androidx's AlertDialog, made from AlertParams by app.dispatch.DialogBuilder.
 */
public class AlertDialog extends androidx.appcompat.app.AlertDialog {

    public AlertDialog(Context context, int theme, AlertParams params) {
        super(context, theme);
        setTitle(params.title);
        setMessage(params.message);
        if (params.view != null) {
            setView(params.view);
        }
        // A button is added only when its text is set; a listener set without text is ignored.
        if (params.positiveButtonText != null) {
            setButton(DialogInterface.BUTTON_POSITIVE, params.positiveButtonText, params.positiveButtonListener);
        }
        if (params.negativeButtonText != null) {
            setButton(DialogInterface.BUTTON_NEGATIVE, params.negativeButtonText, params.negativeButtonListener);
        }
        setCancelable(params.cancelable);
        setCanceledOnTouchOutside(params.cancelable);
    }
}
