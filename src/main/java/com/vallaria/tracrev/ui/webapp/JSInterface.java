/*
 * JavaScript bridge for the web app page that adds the calls the page makes into the app to the
 * session key bridge it extends. It starts a subscription limit check and translates the texts of
 * share requests before handing them to a native share. It also marks the hosting fragment as
 * having a JavaScript error when the page's own API calls fail, and it forwards operation logs to
 * TreasureDataHelper. Most calls take a JSON string from the page and parse it with Gson, and the
 * error mark on the fragment is posted to the WebView's UI thread.
 */
package com.vallaria.tracrev.ui.webapp;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.vallaria.tracrev.activity.MainViewModel;
import com.vallaria.tracrev.appdef.AppConfidentialData;
import com.vallaria.tracrev.appdef.AppURL;
import com.vallaria.tracrev.treasuredata.TreasureDataHelper;
import com.vallaria.tracrev.util.LogUtil;

import io.selmelor.wovnapp.Wovn;

import java.util.HashMap;
import java.util.Objects;

@Instrumented
class JSInterface extends GetSessionKeyJSInterface {
    private static final String TAG = JSInterface.class.getSimpleName();
    private final WebAppViewModel viewModel;
    private final MainViewModel mainViewModel;
    /**
     * Same WebView the superclass keeps, held here for posting the error mark.
     */
    private final WebView webView;
    private final WebAppFragment fragment;

    public JSInterface(WebAppViewModel viewModel, MainViewModel mainViewModel, WebView webView, WebAppFragment fragment) {
        // The session key consumer set up by the superclass is evaluateJSNotifyNewSessionKey.
        super(mainViewModel, webView);
        this.viewModel = viewModel;
        this.mainViewModel = mainViewModel;
        this.webView = webView;
        this.fragment = fragment;
    }

    /**
     * Called in this class only through webView.post, so it runs on the UI thread.
     */
    void markJavaScriptError() {
        fragment.setJavaScriptError(true);
    }

    @JavascriptInterface
    public void dispBillingLPBanner() {
        LogUtil.d(TAG, "dispBillingLPBanner:");
        // With an empty stored session key the subscription check is skipped.
        String sessionKey = AppConfidentialData.getInstance().getValue(AppConfidentialData.ConfidentialDataType.SESSION_KEY);
        if (!sessionKey.isEmpty()) {
            mainViewModel.checkSubscriptionLimitWarning(sessionKey);
        }
    }

    @JavascriptInterface
    public void dispShareComponent(String param) {
        // All four fields are optional strings; a missing one is null and is passed on as null.
        HashMap<String, String> map = GsonInstrumentation.fromJson(new Gson(), param, new TypeToken<HashMap<String, String>>() {}.getType());
        LogUtil.d(TAG, "dispShareComponent json=" + map);
        String subject = map.get("shareSubject");
        String url = map.get("shareUrl");
        String title = map.get("shareTitle");
        String text = map.get("shareText");

        // Subject, title and text are translated in the CommonUI context before sharing, while the
        // URL is passed unchanged.
        if (subject != null) {
            subject = Wovn.translate(subject, "CommonUI");
        }
        if (title != null) {
            title = Wovn.translate(title, "CommonUI");
        }
        if (text != null) {
            text = Wovn.translate(text, "CommonUI");
        }
        viewModel.executeShareFromWebApp(title, subject, text, url);
    }

    @JavascriptInterface
    public void failApiCall(String param) {
        LogUtil.e(TAG, "failApiCall json=" + param);
        // Only failures whose api string names the web app's host mark the page as errored;
        // others are only logged. The mark is posted because bridge calls run off the UI thread.
        HashMap<String, Object> map = GsonInstrumentation.fromJson(new Gson(), param, new TypeToken<HashMap<String, Object>>() {}.getType());
        // The cast expects the api value to be a JSON string; a missing api key is ignored.
        String api = (String) map.get("api");
        if (api != null) {
            if (api.contains("webapp." + AppURL.APP_DOMAIN)) {
                webView.post(this::markJavaScriptError);
            }
        }
    }

    @JavascriptInterface
    public void fireApiCallFailureCountExceed() {
        // The page reports that its API failures passed a limit; this marks the error with no
        // further check.
        webView.post(this::markJavaScriptError);
    }

    @JavascriptInterface
    public void notifyMeasureTrack(String param) {
        HashMap<String, Integer> map = GsonInstrumentation.fromJson(new Gson(), param, new TypeToken<HashMap<String, Integer>>() {}.getType());
    }

    @JavascriptInterface
    public void outputOperationLog(String param) {
        // Gson reads JSON numbers in an Object map as Double, so an actionId of 3 becomes "3.0"
        // after toString.
        HashMap<String, Object> map = GsonInstrumentation.fromJson(new Gson(), param, new TypeToken<HashMap<String, Object>>() {}.getType());
        LogUtil.d(TAG, "outputOperationLog json=" + map);
        // functionId, screenId and actionId are required, and a missing one makes requireNonNull
        // throw NullPointerException; the five action parameters may be absent and are then passed
        // as null.
        TreasureDataHelper.getInstance().addEvent(
                Objects.requireNonNull(map.get("functionId")).toString(),
                Objects.requireNonNull(map.get("screenId")).toString(),
                Objects.requireNonNull(map.get("actionId")).toString(),
                map.get("actionParameter1") == null ? null : Objects.requireNonNull(map.get("actionParameter1")).toString(),
                map.get("actionParameter2") == null ? null : Objects.requireNonNull(map.get("actionParameter2")).toString(),
                map.get("actionParameter3") == null ? null : Objects.requireNonNull(map.get("actionParameter3")).toString(),
                map.get("actionParameter4") == null ? null : Objects.requireNonNull(map.get("actionParameter4")).toString(),
                map.get("actionParameter5") == null ? null : Objects.requireNonNull(map.get("actionParameter5")).toString()
        );
    }
}
