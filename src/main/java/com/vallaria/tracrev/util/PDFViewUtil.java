/*
 * Hands a PDF URL to whichever app handles ACTION_VIEW for application/pdf, and logs and
 * broadcasts when no app does.
 */
package com.vallaria.tracrev.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class PDFViewUtil {
    private static final String TAG = PDFViewUtil.class.getSimpleName();

    /**
     * Opens the PDF in another app; without one, MainActivity is told by a local broadcast.
     */
    public static void openPDFByExternalApp(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), "application/pdf");
        // NEW_TASK lets the call start an activity from a context that is not an activity, such as
        // the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtil.e(TAG, "no PDF viewer for " + url);
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(IntentActions.ActivityNotFoundIntentAction));
        }
    }
}
