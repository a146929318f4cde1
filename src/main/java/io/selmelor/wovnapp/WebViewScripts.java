/*
 * Builds JavaScript source for a WebView to evaluate; nothing here runs it.
 */
package io.selmelor.wovnapp;

import android.webkit.WebView;

import org.json.JSONObject;

/**
 * The scripts that a translated WebView evaluates.
 */
public final class WebViewScripts {

    /**
     * Id of the style element that WovnWebAppInterface.hide adds.
     */
    public static final String HIDE_STYLE_ID = "wovn-app-hide";

    /**
     * The script a WebView evaluates to show its page in lang. A page that offers
     * window.WOVN.changeLang(lang) is switched; other pages are left as they are. Any style that
     * WovnWebAppInterface.hide added is removed afterwards. A null lang gives an empty script.
     */
    public static String changeLangScript(WebView webView, String lang) {
        if (lang == null) {
            return "";
        }
        // JSONObject.quote wraps lang in double quotes and escapes it, so a value containing a
        // quote stays one string literal; the wrapping function keeps w and s out of the page's
        // global scope.
        return "(function(){var w=window.WOVN;"
                + "if(w&&typeof w.changeLang==='function'){w.changeLang(" + JSONObject.quote(lang) + ");}"
                + "var s=document.getElementById('" + HIDE_STYLE_ID + "');"
                + "if(s){s.parentNode.removeChild(s);}})();";
    }
}
