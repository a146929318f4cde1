/*
 * Opens a URL through an ACTION_VIEW intent; a missing handler's ActivityNotFoundException reaches
 * the caller.
 */
package com.vallaria.tracrev.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class WebBrowserUtil {

    public static void openExternalBrowser(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
