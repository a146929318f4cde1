/*
 * Tests the SDK's network jobs against a local TranslationServer, started fresh for each test and
 * stopped with the SDK after it. startSdk resets process state and writes bulk_settings as the
 * prod env, the test's settings and the server's host settings. It then resets load status,
 * dispatcher and ready semaphore, starts the SDK through its init content provider and waits up to
 * 5000 ms for the instance. Assertions read the server's stored project under TOKEN, the SDK's
 * cache file and its fetch results. await polls a condition every 10 ms for up to 5 seconds.
 */
package io.selmelor.wovnapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import app.translation.DataWorker;
import app.translation.TranslationDispatcher;
import app.translation.UserAnalytics;
import app.translation.UserPermissions;
import app.translation.WovnConfig;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import translationserver.TranslationServer;

/**
 * The SDK's jobs that need its servers, against the local translation server: the SDK starts as
 * the app's manifest provider starts it, in the prod env, with every host pointed at the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WovnServerTest {
    /**
     * The project token the server stores data under; error reports must carry it.
     */
    private static final String TOKEN = "TRACRev";

    private TranslationServer server;
    private Context context;

    @Before
    public void startServer() throws Exception {
        server = TranslationServer.start();
        context = ApplicationProvider.getApplicationContext();
    }

    @After
    public void stopServer() {
        server.stop();
        WovnTestSupport.stop();
    }

    private void startSdk(String settings) {
        // Static state left by an earlier start is reset, so the provider starts the SDK anew.
        WovnTestSupport.resetProcessState();
        context.getSharedPreferences("WOVN_SETTINGS_BUNDLE", 0).edit()
                .putString("bulk_settings", "env=prod;" + settings + ";" + server.bulkSettings()).commit();
        Wovn.setLoadStatus(LoadStatus.LOADING);
        Wovn.swapTaskManager(new TranslationDispatcher());
        // Leftover permits are removed, so getWovnInstance waits for this start's readiness.
        Wovn.wovnReadySemaphore.drainPermits();
        Robolectric.setupContentProvider(WovnInitProvider.class);
        // Fails the test if the SDK is not ready within 5000 ms.
        assertNotNull(Wovn.getWovnInstance(5000));
    }

    private void setSetting(String key, String value) {
        context.getSharedPreferences("WOVN_SETTINGS_BUNDLE", 0).edit().putString(key, value).commit();
        // Settings are read only by loadConfig, so every change reloads them.
        Wovn.loadConfig(context);
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            // The condition is checked before the clock, so one already true never fails;
            // otherwise the test fails with "timed out" after 5 seconds.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    private String cacheFile() throws Exception {
        // The SDK's cache file in the app cache directory, read whole as UTF-8.
        return Files.readString(new File(context.getCacheDir(), "wovn.cache").toPath());
    }

    @Test
    public void fetchesProjectDataAtStartAndOnRefresh() throws Exception {
        startSdk("");
        assertEquals(LoadStatus.LOADED, Wovn.loadStatus);
        // Starting fetched project data: LOADED status, and the cache records "en" as source
        // language.
        assertEquals("en", new JSONObject(cacheFile()).getJSONObject("languages").getString("source"));
        Wovn.changeLang("ja");
        // After changeLang to "ja", the fetched data supplies the translation.
        assertEquals("バージョン", Wovn.translate("Version", "CommonUI"));

        // Published after start, so the SDK's data lacks this translation until it fetches again.
        server.publish(TOKEN, "New record", "ja", "新しい記録");
        // An untranslated push text makes the SDK fetch the latest data, then translate again.
        assertEquals("新しい記録", Wovn.translateNotificationData("New record"));
        // The data fetched again is written back to the cache.
        assertTrue(cacheFile().contains("新しい記録"));
    }

    @Test
    public void reportsSourceTextsOnlyWithReportPermission() throws Exception {
        startSdk("report_permission=false");
        // Seen while report permission is false; the checks below show it is never reported.
        Wovn.translate("Fuel log", "Records");
        // Undecided, as on a first start: texts are kept but not sent.
        UserPermissions.instance.reportPermission = 1;
        Wovn.translate("Trip log", "Records");
        WovnConfig.transportRuntime.sendReports();
        // Sending while undecided leaves the text off the server.
        assertFalse(server.project(TOKEN).toString().contains("Trip log"));

        Wovn.setUserPermission(WovnPermission.report, true);
        await(() -> UserPermissions.isPermitted(WovnPermission.report));
        WovnConfig.transportRuntime.sendReports();
        // The last value from the server is the newest reported text.
        JSONArray values = DataWorker.INSTANCE.fetchProjectData().getJSONArray("translation_data");
        JSONObject reported = values.getJSONObject(values.length() - 1);
        assertEquals("Trip log", reported.getString("source"));
        assertEquals("RdbTextValue", reported.getString("type"));
        // Reported with type RdbTextValue and no translations.
        assertEquals(0, reported.getJSONObject("translations").length());
        assertFalse(values.toString().contains("Fuel log"));
        // The server keeps the screens the text was seen on, compared as JSON text.
        assertEquals("[\"Records\"]", server.project(TOKEN).getAsJsonArray("values").get(values.length() - 1)
                .getAsJsonObject().get("screens").toString());
    }

    @Test
    public void uploadsScreenProfileImageInOperatorMode() throws Exception {
        // With app_operator false, the screenshot for Menu is never uploaded.
        startSdk("app_operator=false");
        View view = new View(context);
        view.setBackgroundColor(Color.BLUE);
        // layout gives the view a 40 by 30 size; the decoded image must match it.
        view.layout(0, 0, 40, 30);
        Wovn.reportScreenProfileImage(view, "Menu");

        setSetting("app_operator", "true");
        Wovn.reportScreenProfileImage(view, "Home");
        // The upload is asynchronous, so the Home entry is awaited.
        await(() -> server.project(TOKEN).getAsJsonObject("screenshots").has("Home"));
        // The server stores the image as Base64 PNG data.
        byte[] png = Base64.getDecoder().decode(server.project(TOKEN).getAsJsonObject("screenshots").get("Home").getAsString());
        Bitmap image = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals(40, image.getWidth());
        assertEquals(30, image.getHeight());
        // The screenshot taken before operator mode never arrives later.
        assertFalse(server.project(TOKEN).getAsJsonObject("screenshots").has("Menu"));
    }

    @Test
    public void sendsErrorAndAnalyticsReportsWhenErrorPermissionAllows() throws Exception {
        startSdk("error_report_permission=false");
        Wovn.changeLang("ja");
        HashMap<String, Object> error = new HashMap<>();
        error.put("message", "no current language");
        UserAnalytics.instance.report(error, true);
        // The error queue is read under the analytics lock, the lock the analytics instance holds
        // for it.
        await(() -> {
            UserAnalytics.instance.lock.lock();
            try {
                return UserAnalytics.instance.errorReports.contains(error);
            } finally {
                UserAnalytics.instance.lock.unlock();
            }
        });
        // While error permission is false, the report is kept but not sent.
        assertEquals(0, server.project(TOKEN).getAsJsonArray("errorReports").size());

        Wovn.setUserPermission(WovnPermission.error, true);
        // A flush that began before the grant may send the analytics records without the errors.
        await(() -> server.project(TOKEN).getAsJsonArray("errorReports").size() > 0
                && server.project(TOKEN).getAsJsonArray("analyticsReports").toString().contains("\"resultLang\":\"ja\""));
        JsonArray errors = server.project(TOKEN).getAsJsonArray("errorReports");
        // Exactly one error is sent, the one queued before the grant.
        assertEquals(1, errors.size());
        JsonObject sent = errors.get(0).getAsJsonObject();
        assertEquals("no current language", sent.getAsJsonObject("data").get("message").getAsString());
        assertEquals(TOKEN, sent.get("token").getAsString());
    }

    @Test
    public void limitedConnectionProbeTurnsOnAfterATimeout() throws Exception {
        startSdk("");
        assertFalse(Wovn.isLimitedConnectionTriggered());
        // A host that takes the connection and never answers: the read times out.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            setSetting("cdn_host", InetAddress.getLoopbackAddress().getHostAddress() + ":" + silent.getLocalPort());
            // After the read times out, the fetch returns an empty JSON object.
            assertEquals(0, DataWorker.INSTANCE.fetchProjectData().length());
        }
        // That timeout turns the limited-connection flag on.
        assertTrue(Wovn.isLimitedConnectionTriggered());
        // From then on the SDK asks no server, not even one that answers.
        setSetting("cdn_host", server.host());
        // Even pointed back at the working server, the fetch still returns an empty object.
        assertEquals(0, DataWorker.INSTANCE.fetchProjectData().length());
    }
}
