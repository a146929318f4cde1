/*
 * Tests the website screen, whose WebViewClient decides where links go. follow builds a
 * WebResourceRequest with a dynamic proxy that returns the parsed URL for every method. It returns
 * shouldOverrideUrlLoading's answer, where true means the app took the link, and the started
 * intent is then read from the activity. The second test reaches the page's bridge as
 * GetSessionKeyJSInterface and checks which URL is loaded after a new key.
 */
package com.vallaria.tracrev.ui.website;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.Window;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.browser.customtabs.CustomTabsIntent;

import com.vallaria.tracrev.AppTestBase;
import com.vallaria.tracrev.R;
import com.vallaria.tracrev.appdef.AppURL;
import com.vallaria.tracrev.ui.webapp.GetSessionKeyJSInterface;

import org.junit.Test;

import java.lang.reflect.Proxy;

public class WebsiteTest extends AppTestBase {

    private boolean follow(String url) {
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> Uri.parse(url));
        WebViewClient client = webView().getWebViewClient();
        return client.shouldOverrideUrlLoading((WebView) screen().requireView().findViewById(R.id.web_view), request);
    }

    /** Mail links go to a mail app, web links to a custom tab, others stay in the page. */
    @Test
    public void linksLeaveForTheMailAppOrACustomTab() {
        signIn();
        tapMenu(5, 1);
        waitFor(() -> screen() instanceof WebsiteFragment);
        // Menu entry (5, 1) loads the QA page.
        assertEquals(AppURL.getQAUrl(), webView().getLastLoadedUrl());

        assertTrue(follow("mailto:support@service.example"));
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // A mail link becomes an ACTION_SENDTO intent carrying the same mailto data.
        assertEquals("mailto:support@service.example", mail.getDataString());

        assertTrue(follow("https://www.service.example/news"));
        Intent tab = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://www.service.example/news", tab.getDataString());
        assertTrue(tab.hasExtra(CustomTabsIntent.EXTRA_SESSION));
        // -1 as the default exposes a missing title-visibility extra; the link must ask for the
        // page title.
        assertEquals(CustomTabsIntent.SHOW_PAGE_TITLE, tab.getIntExtra(CustomTabsIntent.EXTRA_TITLE_VISIBILITY_STATE, -1));

        // An intent link is not taken by the client; it returns false and is left to the WebView.
        assertFalse(follow("intent://scan"));

        // The screen's menu rule, which clears the menu, leaves with the screen.
        tapMenu(1, -1);
        waitFor(() -> !(screen() instanceof WebsiteFragment));
        // A new menu holding one item from elsewhere; after leaving, creating the options panel
        // must keep that item.
        Menu options = new MenuBuilder(activity);
        options.add("Other screen's item");
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, options);
        assertEquals(1, options.size());
    }

    /** The page asking for a new session key gets the contact form opened with it. */
    @Test
    public void aNewSessionKeyReopensTheContactForm() {
        signIn();
        tapMenu(5, 0);
        waitFor(() -> screen() instanceof WebsiteFragment);
        ((GetSessionKeyJSInterface) webView().getJavascriptInterface("AndroidBridge")).getNewSessionKey();
        // The path is awaited first, then the full contact URL is compared.
        waitFor(() -> webView().getLastLoadedUrl().contains("/contact/index.html"));
        assertEquals(AppURL.getContactUrl(), webView().getLastLoadedUrl());
    }
}
