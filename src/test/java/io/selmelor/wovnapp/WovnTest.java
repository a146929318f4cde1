/*
 * Checks the SDK's static Wovn calls against the texts in the cached project data. startSdk
 * rebuilds a ready SDK in English before every test. Changes that land on views, menus, dialogs or
 * a WebView are only expected once the main looper has run, so those tests poll with idleUntil
 * instead of asserting at once. Static Wovn state and the WOVN_SETTINGS_BUNDLE preferences are
 * shared by all tests. A test that sets LOADING or changes the language leaves that behind until
 * the next startSdk or the class's stopSdk.
 */
package io.selmelor.wovnapp;

import static io.selmelor.wovnapp.WovnTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.test.core.app.ApplicationProvider;

import app.translation.DataWorker;
import app.translation.TranslationDispatcher;
import app.translation.WovnConfig;

import java.io.ByteArrayInputStream;
import java.io.SequenceInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;

import keystore.AndroidKeyStoreProvider;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The SDK's public calls, started as the app starts it (manifest provider, TRACRevApplication's
 * lifecycle callbacks), from cached project data and in English unless a test changes it.
 */
@RunWith(RobolectricTestRunner.class)
public class WovnTest {

    /**
     * Keeps its label in a field so a test can read the text the SDK writes over the Japanese
     * source once the activity is shown.
     */
    public static class HomeActivity extends Activity {
        TextView label;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            label = new TextView(this);
            label.setText("こんにちは");
            setContentView(label);
        }
    }

    /**
     * Registers the key store provider once per class, before the first startSdk creates the SDK.
     */
    @BeforeClass
    public static void installKeyStore() {
        AndroidKeyStoreProvider.install();
    }

    /**
     * Runs before every test, so each one starts from translations reloaded from the cache, a
     * ready instance and English, whatever the previous test changed.
     */
    @Before
    public void startSdk() throws Exception {
        WovnTestSupport.startFromCache();
    }

    /**
     * Runs once after the last test, so the next test class in the same process finds Wovn not
     * ready and its process-wide state reset.
     */
    @AfterClass
    public static void stopSdk() {
        WovnTestSupport.stop();
    }

    @Test
    public void startsFromCachedDataWithinTheAppsWait() throws Exception {
        // Puts back what the @Before start left, status LOADING and a semaphore with no permits,
        // so the ready check below is about this second provider start.
        Wovn.setLoadStatus(LoadStatus.LOADING);
        Wovn.wovnReadySemaphore.drainPermits();
        long before = System.currentTimeMillis();
        Robolectric.setupContentProvider(WovnInitProvider.class);
        // Waits with the app's own timeout; with the next check, a start from the cache must be
        // both ready and finished within 1.5 s.
        assertNotNull(Wovn.getWovnInstance(Wovn.WAIT_FOR_WOVN_INSTANCE_TIMEOUT_MS));
        assertTrue(System.currentTimeMillis() - before < 1500);
        // CACHED shows the project data was taken from the wovn.cache file that startFromCache
        // wrote.
        assertEquals(LoadStatus.CACHED, Wovn.loadStatus);
        assertEquals("TRACRev", WovnConfig.token);
        assertEquals("stg1", WovnConfig.environment);
        // A user id must already be stored under WOVN_SETTINGS_BUNDLE by the time the instance is
        // ready.
        assertNotNull(ApplicationProvider.getApplicationContext()
                .getSharedPreferences("WOVN_SETTINGS_BUNDLE", Context.MODE_PRIVATE).getString("user_id", null));
        // Data that arrives in parts, as a network stream's does, is read to its end
        assertTrue(DataWorker.readStreamAsJson(new SequenceInputStream(
                new ByteArrayInputStream("{\"ready\":".getBytes(StandardCharsets.UTF_8)),
                new ByteArrayInputStream("true}".getBytes(StandardCharsets.UTF_8)))).optBoolean("ready"));
    }

    @Test
    public void changesLanguageAndFollowsTheSystemLanguage() {
        // A regional code falls back to its language
        Wovn.changeLang("fr-CA");
        // fr-CA is not among the valid codes (ja, en, fr), but its language fr is, so the current
        // code becomes fr.
        assertEquals("fr", Wovn.getCurrentLangCode());
        assertEquals("Bonjour", Wovn.translate("こんにちは", "Home"));
        // Not published: the secondary language
        Wovn.changeLang("de");
        // The current code does not stay at fr, the previous choice: an unpublished code moves it
        // to en.
        assertEquals("en", Wovn.getCurrentLangCode());

        // Sets the device locale in Robolectric's configuration, which changeToSystemLang then
        // reads as fr.
        RuntimeEnvironment.setQualifiers("fr-rFR");
        Wovn.changeToSystemLang();
        assertEquals("fr", Wovn.getCurrentLangCode());
        // The JVM default locale is polled because it only changes once main-looper work runs,
        // while the language code above is current at once.
        assertTrue(idleUntil(() -> "fr".equals(Locale.getDefault().getLanguage())));
        // The system choice is also saved under selected_lang in the same preferences as the user
        // id.
        assertEquals("fr", ApplicationProvider.getApplicationContext()
                .getSharedPreferences("WOVN_SETTINGS_BUNDLE", Context.MODE_PRIVATE).getString("selected_lang", null));
    }

    @Test
    public void translatesTextByScreenThenGlobalThenWildcardElseSource() {
        // Billing has its own entry for 保存, so the screen's Keep wins over the global Save that
        // CommonUI gets.
        assertEquals("Keep", Wovn.translate("保存", "Billing"));
        assertEquals("Save", Wovn.translate("保存", "CommonUI"));
        // A wildcard entry matches the number, so 12件の通知 becomes 12 notifications.
        assertEquals("12 notifications", Wovn.translate("12件の通知", "CommonUI"));
        // With no match on the screen, globally or by wildcard, the source text comes back
        // unchanged.
        assertEquals("未訳の文", Wovn.translate("未訳の文", "CommonUI"));
        // ja is the source language (see answersStatusQueries), so even Billing's entry is skipped
        // and 保存 returns as it is.
        Wovn.changeLang("ja");
        assertEquals("保存", Wovn.translate("保存", "Billing"));
    }

    @Test
    public void translatesAnActivityWhenShownAndUndoesItOnIgnore() {
        // setup() takes the activity through create, start and resume; the label's translation is
        // only expected after that, so it is polled.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(idleUntil(() -> "Hello".contentEquals(activity.label.getText())));

        // A text the app sets later is translated as well
        activity.label.setText("保存");
        // Polled like the first text: the later source is only expected to be translated once the
        // looper has run.
        assertTrue(idleUntil(() -> "Save".contentEquals(activity.label.getText())));

        // Marking the view ignored puts the source 保存 back rather than just stopping further
        // changes.
        Wovn.setWovnIgnore(activity.label, true);
        assertTrue(idleUntil(() -> "保存".contentEquals(activity.label.getText())));
        assertTrue(Wovn.getWovnIgnore(activity.label));
    }

    @Test
    public void translatesMenusAndAlerts() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A MenuBuilder lets items be built and read without showing an options menu.
        MenuBuilder menu = new MenuBuilder(activity);
        // An icon-only item has no title
        menu.add(Menu.NONE, Menu.NONE, Menu.NONE, (CharSequence) null);
        MenuItem item = menu.add("設定");
        MenuItem greeting = menu.add("こんにちは");
        MenuItem save = menu.add("保存");
        // The screen name decides 保存: Keep here, where CommonUI gives Save; 設定 and こんにちは become
        // Settings and Hello.
        Wovn.translate(menu, "Billing");
        assertTrue(idleUntil(() -> "Settings".contentEquals(item.getTitle()) && "Hello".contentEquals(greeting.getTitle())
                && "Keep".contentEquals(save.getTitle())));

        AlertDialog dialog = new AlertDialog.Builder(activity).setMessage("こんにちは").setPositiveButton("はい", null).create();
        // The message view and the positive button are set up when the dialog is shown, so it is
        // shown before translateAlert and before the lookups below.
        dialog.show();
        Wovn.translateAlert(dialog);
        // Both views are looked up after translateAlert returns; their texts are then polled.
        TextView message = dialog.findViewById(android.R.id.message);
        Button yes = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        assertTrue(idleUntil(() -> "Hello".contentEquals(message.getText()) && "Yes".contentEquals(yes.getText())));

        // Each item keeps its own source: with no French for 設定 it shows its source again
        Wovn.changeLang("fr");
        // fr has Bonjour for こんにちは but nothing for 設定, so one item changes language and the other
        // drops back to its source, not to Settings.
        assertTrue(idleUntil(() -> "設定".contentEquals(item.getTitle()) && "Bonjour".contentEquals(greeting.getTitle())));
    }

    @Test
    public void webViewGetsTheInterfaceAndTheLanguageScript() {
        WebView webView = new WebView(Robolectric.buildActivity(Activity.class).setup().get());
        // Built for the current code, en, before translateView runs; the same string must be what
        // the WebView evaluates.
        String script = Wovn.getWebViewChangeLangScript(webView);
        assertTrue(script.contains("changeLang(\"en\")"));

        Wovn.translateView(webView, "Web");
        // Robolectric's shadow records only the last script evaluated, so this shows the language
        // script was the last one run.
        assertTrue(idleUntil(() -> script.equals(shadowOf(webView).getLastEvaluatedJavascript())));
        // Registered under the name WovnApp; a page can only call it with JavaScript on, which the
        // next check confirms.
        assertTrue(shadowOf(webView).getJavascriptInterface("WovnApp") instanceof WovnWebAppInterface);
        assertTrue(webView.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void translatesNotificationTexts() {
        // A plain push text uses the global translation, with no screen name.
        assertEquals("Hello", Wovn.translateNotificationData("こんにちは"));
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("count", 3);
        // The %count% placeholder takes 3 from parameters and the text comes back translated as 3
        // notifications.
        assertEquals("3 notifications", Wovn.translateNotificationData("%count%件の通知", parameters));
        parameters.put("wovn-translate", "false");
        // With wovn-translate set to the string false, the placeholder is still filled but the
        // text stays Japanese: 3件の通知.
        assertEquals("3件の通知", Wovn.translateNotificationData("%count%件の通知", parameters));

        Intent intent = new Intent().putExtra("title", "こんにちは").putExtra("body", "保存");
        // Changes the intent's extras in place; title and body are each translated on their own.
        Wovn.translateFirebaseNotificationIntent(intent);
        assertEquals("Hello", intent.getStringExtra("title"));
        assertEquals("Save", intent.getStringExtra("body"));

        // Before the SDK has loaded, a push text comes back as it is
        Wovn.setLoadStatus(LoadStatus.LOADING);
        // The SDK stays in this not-loaded state after the test; the next @Before restores a ready
        // one.
        Wovn.swapTaskManager(new TranslationDispatcher());
        assertEquals("こんにちは", Wovn.translateNotificationData("こんにちは"));
    }

    @Test
    public void answersStatusQueries() {
        WovnStatus status = Wovn.getWovnStatus();
        assertEquals(FeatureStatus.enabled, status.wovnStatus);
        assertEquals(FeatureStatus.enabled, status.l10nTranslationStatus);
        assertEquals(LoadStatus.CACHED, status.loadStatus);
        assertEquals("ja", status.sourceLang);
        // de is absent: only published codes, the source ja among them, are valid, which is why
        // changeLang("de") fell back to en.
        assertEquals(new HashSet<>(Arrays.asList("ja", "en", "fr")), status.validCodes);
        assertFalse(status.appOperatorMode);
        assertEquals(60, status.reportInterval);
        assertTrue(Wovn.getDebugStatus().startsWith("SDK Version: 3.6.0"));
        assertTrue(Wovn.getConfigData().contains("token=TRACRev"));
        assertTrue(Wovn.generateReportSummary().contains("Reported screens: "));
        // False because resetProcessState set limitedConnectionMode to FALSE before this start.
        assertFalse(Wovn.isLimitedConnectionTriggered());
    }
}
