package android.support.v4.media.session;

import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import androidx.viewbinding.ViewBindings;

import org.json.JSONObject;

/**
 * Static helpers shared by the app's classes.
 */
public final class a_2 {

    /**
     * Id of the style element that WovnWebAppInterface.hide adds.
     */
    public static final String HIDE_STYLE_ID = "wovn-app-hide";

    /**
     * The descendant of rootView with the given id, or null.
     */
    public static View m(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    // Debug log with one format argument, written only when debug logging is on for the tag.
    public static void i(String tag, String format, Object argument) {
        String name = "TRuntime." + tag;
        if (Log.isLoggable(name, Log.DEBUG)) {
            Log.d(name, String.format(format, argument));
        }
    }

    /**
     * The script a WebView evaluates to show its page in lang. A page that offers
     * window.WOVN.changeLang(lang) is switched; other pages are left as they are. Any style that
     * WovnWebAppInterface.hide added is removed afterwards. A null lang gives an empty script.
     */
    public static String b(WebView webView, String lang) {
        if (lang == null) {
            return "";
        }
        return "(function(){var w=window.WOVN;"
                + "if(w&&typeof w.changeLang==='function'){w.changeLang(" + JSONObject.quote(lang) + ");}"
                + "var s=document.getElementById('" + HIDE_STYLE_ID + "');"
                + "if(s){s.parentNode.removeChild(s);}})();";
    }
}
