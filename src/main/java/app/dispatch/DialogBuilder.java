/*
 * Fluent builder that resolves string resource ids through the params' context into AlertParams,
 * then constructs an AlertDialog with the stored theme. Every setter returns the builder. create
 * may be called more than once, and each call makes a new dialog over the same params.
 */
package app.dispatch;

import android.content.Context;
import android.content.DialogInterface;

import app.dialog.AlertDialog;
import app.dialog.AlertParams;

/**
 * An alert builder whose params callers may also set directly.
 */
public class DialogBuilder {
    public final AlertParams params;
    private final int theme;

    public DialogBuilder(Context context, int theme) {
        this.params = new AlertParams(context);
        this.theme = theme;
    }

    public DialogBuilder setTitle(int titleId) {
        params.title = params.context.getText(titleId);
        return this;
    }

    public DialogBuilder setMessage(int messageId) {
        params.message = params.context.getText(messageId);
        return this;
    }

    public DialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        params.positiveButtonText = params.context.getText(textId);
        params.positiveButtonListener = listener;
        return this;
    }

    public AlertDialog create() {
        return new AlertDialog(params.context, theme, params);
    }

    /**
     * Creates a dialog and shows it at once, returning it so the caller can dismiss it.
     */
    public AlertDialog show() {
        AlertDialog dialog = create();
        dialog.show();
        return dialog;
    }
}
