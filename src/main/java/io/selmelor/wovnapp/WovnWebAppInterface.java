/*
 * Wraps one WebView so the page's root element can be hidden before the language script switches
 * it. hide does nothing unless WovnConfig.preventWebViewFlickerRootTag is non-empty. Otherwise it
 * runs a script that adds a style element with the id WebViewScripts.HIDE_STYLE_ID. The script
 * first looks that id up, so repeated calls on the same page add no second style.
 */
package io.selmelor.wovnapp;

import android.webkit.WebView;

import app.translation.WovnConfig;

import org.json.JSONObject;

/**
 * Added to each translated WebView as the JavaScript object "WovnApp".
 */
public final class WovnWebAppInterface {

  public final WebView webView;

  public WovnWebAppInterface(WebView webView) {
    this.webView = webView;
  }

  /**
   * Hides the page's root tag until the language script has switched the page, so the source text
   * does not flash. Does nothing unless prevent_webview_flicker_root_tag is set.
   */
  public void hide() {
    String rootTag = WovnConfig.preventWebViewFlickerRootTag;
    if (rootTag == null || rootTag.isEmpty()) {
      return;
    }
    // JSONObject.quote turns the selector plus its rule into a JavaScript string literal and
    // escapes any quotes or backslashes in the configured value. document.head may not exist yet
    // this early, so the style goes to documentElement instead. The null callback discards the
    // script's result.
    webView.evaluateJavascript("(function(){if(!document.getElementById('" + WebViewScripts.HIDE_STYLE_ID + "')){"
        + "var s=document.createElement('style');s.id='" + WebViewScripts.HIDE_STYLE_ID + "';"
        + "s.textContent=" + JSONObject.quote(rootTag + "{visibility:hidden}") + ";"
        + "(document.head||document.documentElement).appendChild(s);}})();", null);
  }
}
