/*
 * Routes a dialog button click to one of two static MainActivity handlers, passing the dialog and
 * the pressed button through unchanged; the kind stored at construction picks which handler runs.
 */
package com.vallaria.tracrev.activity;

import android.content.DialogInterface;

/**
 * Kind 0 routes to onNotConnectedOkClick; any other value, negatives included, goes to
 * onPdfViewerNotFoundOkClick.
 */
public final class DialogClickDispatcher implements DialogInterface.OnClickListener {

    public final int kind;

    public DialogClickDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0  :
                MainActivity.onNotConnectedOkClick(dialog, which);
                break;
            default:
                MainActivity.onPdfViewerNotFoundOkClick(dialog, which);
                break;
        }
    }
}
