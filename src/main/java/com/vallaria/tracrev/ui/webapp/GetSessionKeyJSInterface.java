/*
 * JavaScript bridge that lets a web page ask for a fresh session key. getNewSessionKey sends the
 * stored JWT to the session key API. On success it stores the key and hands it to a consumer; a
 * failed call, error status or empty body runs a failure action instead. The second constructor
 * makes that consumer push the key back into the page through evaluateJSNotifyNewSessionKey and
 * routes failures to the main view model.
 */
package com.vallaria.tracrev.ui.webapp;

import com.google.gson.Gson;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.vallaria.tracrev.activity.MainViewModel;
import com.vallaria.tracrev.api.ApiClient;
import com.vallaria.tracrev.api.SessionKeyResponse;
import com.vallaria.tracrev.appdef.AppConfidentialData;
import com.vallaria.tracrev.util.LogUtil;

import java.util.HashMap;
import java.util.function.Consumer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Instrumented
public class GetSessionKeyJSInterface {
    private static final String TAG = GetSessionKeyJSInterface.class.getSimpleName();
    Consumer<String> getSessionKeyConsumer;
    Runnable onFailGetSessionKey;
    WebView webView;

    /**
     * The consumer and failure action are supplied directly here, and no WebView is stored.
     */
    public GetSessionKeyJSInterface(
            Consumer<String> getSessionKeyConsumer,
            Runnable onFailGetSessionKey) {
        this.getSessionKeyConsumer = getSessionKeyConsumer;
        this.onFailGetSessionKey = onFailGetSessionKey;
    }

    public GetSessionKeyJSInterface(MainViewModel viewModel, WebView webView) {
        this.getSessionKeyConsumer = this::evaluateJSNotifyNewSessionKey;
        this.onFailGetSessionKey = viewModel::onFail;
        this.webView = webView;
    }

    /**
     * The page's reply to the evaluated script is only logged.
     */
    static void logReplayedSessionKey(String reply) {
        LogUtil.d(TAG, "replay=" + reply);
    }

    private void evaluateJavascriptOnWebView(String script) {
        webView.evaluateJavascript(script, GetSessionKeyJSInterface::logReplayedSessionKey);
    }

    @JavascriptInterface
    public void evaluateJSNotifyNewSessionKey(String sessionKey) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sessionKey", sessionKey);
        // The key is wrapped as JSON, for example {"sessionKey":"abc"}, and passed as a
        // single-quoted string argument to the page's notifyNewSessionKey function.
        String script = "notifyNewSessionKey(\'" + GsonInstrumentation.toJson(new Gson(), map) + "\')";
        // Bridge methods run on a background thread while a WebView must be used on its UI thread,
        // so the evaluation is posted.
        webView.post(() -> evaluateJavascriptOnWebView(script));
    }

    @JavascriptInterface
    public void getNewSessionKey() {
        // The request is built from the JWT held in AppConfidentialData; its result comes back
        // asynchronously to the consumer, not as a return value to the JavaScript caller.
        String jwtKey = AppConfidentialData.getInstance().getValue(AppConfidentialData.ConfidentialDataType.JWT);
        HashMap<String, String> map = ApiClient.getParamObjectForSessionKey(jwtKey);
        HashMap<String, String> headerMap = ApiClient.getHeaderForSessionKey(jwtKey);
        Call<SessionKeyResponse> call = ApiClient.getApi2Service().getSessionKey(map, headerMap);
        call.enqueue(new Callback<SessionKeyResponse>() {
            @Override
            public void onResponse(Call<SessionKeyResponse> call, Response<SessionKeyResponse> response) {
                if (response.isSuccessful()) {
                    SessionKeyResponse sessionKeyResponse = response.body();
                    if (sessionKeyResponse != null) {
                        String sessionKey = sessionKeyResponse.sessionKey;
                        // The new key is saved before the consumer runs, so any code reading
                        // SESSION_KEY from then on sees it.
                        AppConfidentialData.getInstance().setValue(AppConfidentialData.ConfidentialDataType.SESSION_KEY, sessionKey);
                        getSessionKeyConsumer.accept(sessionKey);
                    } else {
                        onFailGetSessionKey.run();
                    }
                } else {
                    // A non-success status ends here, the same as a network failure or a null
                    // body.
                    onFailGetSessionKey.run();
                }
            }

            @Override
            public void onFailure(Call<SessionKeyResponse> call, Throwable t) {
                onFailGetSessionKey.run();
            }
        });

    }
}
