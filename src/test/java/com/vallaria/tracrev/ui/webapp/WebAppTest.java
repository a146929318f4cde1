/*
 * Tests the web app screen through the JSInterface registered on its WebView as "AndroidBridge",
 * calling it directly as the page would. Results are read from started intents, logged events, the
 * stored session key, the last evaluated script and loaded URL, and view visibility. The
 * WebViewClient and WebChromeClient are called by hand to check navigation, reload and geolocation
 * rules.
 */
package com.vallaria.tracrev.ui.webapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import com.vallaria.tracrev.AppTestBase;
import com.vallaria.tracrev.R;
import com.vallaria.tracrev.appdef.AppConfidentialData.ConfidentialDataType;
import com.vallaria.tracrev.appdef.AppURL;
import com.vallaria.tracrev.ui.billing.BillingFragment;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;

public class WebAppTest extends AppTestBase {

    private JSInterface bridge() {
        // Looked up on every call, so it always follows the WebView that webView() returns at that
        // moment.
        return (JSInterface) webView().getJavascriptInterface("AndroidBridge");
    }

    /** The page's bridge calls: share, operation log, measure track and a new session key. */
    @Test
    public void bridgeCallsReachTheApp() {
        signIn();
        // shareText and shareUrl are joined by a newline into EXTRA_TEXT and shareSubject becomes
        // EXTRA_SUBJECT; shareTitle is not checked.
        bridge().dispShareComponent("{\"shareSubject\":\"Ride\",\"shareTitle\":\"Track\",\"shareText\":\"My ride\",\"shareUrl\":\"https://u.example/1\"}");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent is wrapped in a chooser, so it is read from the chooser's EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("My ride\nhttps://u.example/1", share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Ride", share.getStringExtra(Intent.EXTRA_SUBJECT));

        bridge().outputOperationLog("{\"functionId\":\"wa\",\"screenId\":\"twa01d010\",\"actionId\":\"clickButton_track\",\"actionParameter1\":3}");
        assertTrue(events().contains("clickButton_track"));
        // Nothing is checked for notifyMeasureTrack beyond returning without an exception.
        bridge().notifyMeasureTrack("{\"trackId\":1}");

        String oldKey = stored(ConfidentialDataType.SESSION_KEY);
        bridge().getNewSessionKey();
        // The new key reaches the page only as evaluated script, so the test waits for a script to
        // be evaluated.
        waitFor(() -> webView().getLastEvaluatedJavascript() != null);
        String newKey = stored(ConfidentialDataType.SESSION_KEY);
        assertNotEquals(oldKey, newKey);
        // The key is sent as JSON inside a single-quoted string argument to notifyNewSessionKey.
        assertEquals("notifyNewSessionKey('{\"sessionKey\":\"" + newKey + "\"}')", webView().getLastEvaluatedJavascript());
    }

    /** A failed call of the web app's own API shows the error view; reload starts the web app over. */
    @Test
    public void apiFailuresShowTheErrorViewAndReloadStartsOver() throws Exception {
        signIn();
        View error = screen().requireView().findViewById(R.id.error_layout);
        WebView web = screen().requireView().findViewById(R.id.web_view);
        bridge().failApiCall("{\"api\":\"https://maps.example/api\"}");
        waitFor(() -> true);
        // A failing API on another host leaves the error view hidden; only the web app's own API
        // path shows it.
        assertNotEquals(View.VISIBLE, error.getVisibility());
        bridge().failApiCall("{\"api\":\"https://webapp.service.example/api/v1/records\"}");
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        // The WebView is made INVISIBLE, not GONE, while the error view shows.
        assertEquals(View.INVISIBLE, web.getVisibility());

        // onPageStarted is given the start URL by hand, as the WebView would report it when
        // loading.
        webView().getWebViewClient().onPageStarted(web, AppURL.getStartWebappUrl(), null);
        screen().requireView().findViewById(R.id.reload_button).performClick();
        // Reload loads the start URL again, not the API that failed.
        assertEquals(AppURL.getStartWebappUrl(), webView().getLastLoadedUrl());
        webView().getWebViewClient().onPageCommitVisible(web, AppURL.getStartWebappUrl());
        // The WebView becomes visible again only once the page is committed.
        assertEquals(View.VISIBLE, web.getVisibility());
        // The page's calls come on the WebView's own thread, not the main one.
        FutureTask<Void> page = new FutureTask<>(bridge()::fireApiCallFailureCountExceed, null);
        new Thread(page).start();
        // get waits for the bridge call on the other thread and rethrows, wrapped, any exception
        // it raised.
        page.get();
        // The error view still appears although the failure was reported off the main thread.
        waitFor(() -> error.getVisibility() == View.VISIBLE);
    }

    /** The billing banner asks the server and shows the limit notice; its detail opens the plans. */
    @Test
    public void billingBannerShowsTheLimitNotice() {
        signIn();
        bridge().dispBillingLPBanner();
        View notice = activity.findViewById(R.id.notice_layout);
        waitFor(() -> notice.getVisibility() == View.VISIBLE);
        // Two free records remain, by the backend's answer to the banner's request.
        assertEquals("2 free records left.", ((TextView) activity.findViewById(R.id.notice_message)).getText().toString());
        activity.findViewById(R.id.notice_detail_button).performClick();
        waitFor(() -> screen() instanceof BillingFragment);
        // Opening the plans hides the notice.
        assertEquals(View.GONE, notice.getVisibility());
    }

    /** Pages of other hosts open outside the app, and only the web app's own origin gets the location. */
    @Test
    public void otherHostsLeaveTheWebViewAndGetNoLocation() {
        signIn();
        WebView web = screen().requireView().findViewById(R.id.web_view);
        String webApp = AppURL.getStartWebappUrl() + "records";
        for (String url : new String[]{webApp, "https://other.example/page"}) {
            // The proxy answers every WebResourceRequest method with the parsed Uri, so only
            // getUrl returns something usable.
            WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> Uri.parse(url));
            // true, meaning the app handles the link, is expected only for the other host; the web
            // app's own page stays in the WebView.
            assertEquals(!url.equals(webApp), webView().getWebViewClient().shouldOverrideUrlLoading(web, request));
        }
        Intent outside = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://other.example/page", outside.getDataString());
        // Exactly one activity was started, the one for the other host.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(web.getSettings().getAllowFileAccess());
        assertFalse(web.getSettings().getAllowContentAccess());

        List<Boolean> allowed = new ArrayList<>();
        Uri start = Uri.parse(AppURL.getStartWebappUrl());
        webView().getWebChromeClient().onGeolocationPermissionsShowPrompt(start.getScheme() + "://" + start.getAuthority(), (origin, allow, retain) -> allowed.add(allow));
        webView().getWebChromeClient().onGeolocationPermissionsShowPrompt("https://other.example", (origin, allow, retain) -> allowed.add(allow));
        // The web app's origin is allowed and the other origin refused, in that order.
        assertEquals(List.of(true, false), allowed);
    }
}
