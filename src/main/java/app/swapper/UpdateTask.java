/*
 * Runs in one of two modes. Kind 0 is the body of the background thread started by Swapper. It
 * posts a kind 1 task to the UI thread, sleeps one second and repeats without end. An interrupt is
 * printed and the loop goes on. Kind 1 runs on the UI thread. It walks every injected web view id
 * and injects the current language again. Ids whose view is no longer known have their data
 * removed.
 */
package app.swapper;

import android.view.View;
import android.webkit.WebView;

import com.bumptech.glide.util.Util;

import io.selmelor.wovnapp.Wovn;

import app.translation.WovnViewManager;

public final class UpdateTask implements Runnable {
    public final Swapper swapper;
    public final int kind;

    public UpdateTask(Swapper swapper, int kind) {
        this.kind = kind;
        this.swapper = swapper;
    }

    // Posts a refresh of the injected web views once every second, forever
    private void postRefreshesForever() {
        while (true) {
            Util.postOnUiThread(new UpdateTask(swapper, 1));
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private void reinjectWebViews() {
        // Iterating the keys of the concurrent map tolerates removeData removing entries during
        // the loop.
        for (Integer webViewId : swapper.injectedWebViews.keySet()) {
            View webView = (View) WovnViewManager.INSTANCE.viewsByHash.get(webViewId);
            if (webView == null) {
                swapper.removeData(webViewId);
            }

            WebView injectedWebView = (WebView) webView;
            // A view that was just removed is null and is skipped, so only live web views are
            // injected.
            if (injectedWebView != null) {
                String currentLanguage = Wovn.getCurrentLangCode();
                swapper.injectWebView(injectedWebView, currentLanguage);
            }
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                postRefreshesForever();
                break;
            default:
                reinjectWebViews();
                break;
        }
    }
}
