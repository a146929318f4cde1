/*
 * Base for the Robolectric tests that run the whole app against a local backend. Before each test
 * a backend starts on the stock data, location is granted, the app-log question is marked as
 * answered yes, and two analytics statics are reset. After each test the server stops and its URL
 * property is cleared. Subclasses call launch or signIn, drive the UI through waitFor, dialog,
 * click and tapMenu, and inspect the web view, stored values and recorded action ids. waitFor is
 * the loop that lets network replies reach the main thread, so every step that depends on the
 * backend must go through it.
 */
package com.vallaria.tracrev;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vallaria.tracrev.activity.MainActivity;
import com.vallaria.tracrev.appdef.AppConfidentialData;
import com.vallaria.tracrev.appdef.AppURL;
import com.vallaria.tracrev.config.AppConfig;
import com.vallaria.tracrev.treasuredata.TreasureDataHelper;
import com.vallaria.tracrev.ui.webapp.WebAppFragment;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import backend.BackendServer;
import e3.k_2;
import io.selmelor.wovnapp.Wovn;

/**
 * The app as it runs: each test gets its own local backend server (optionally with edited data)
 * and launches MainActivity as the launcher does; the user has allowed location and, unless a test
 * says otherwise, has answered the app-log question with yes.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * startBackend replaces this server whenever a test edits the data, so the field always holds
     * the running server and stopBackend stops the last one.
     */
    protected BackendServer backend;
    /**
     * Kept so that tests can recreate the activity, run it through pause and restart, or send it
     * new intents.
     */
    protected ActivityController<MainActivity> controller;
    /**
     * controller.recreate builds a new instance, so tests that recreate must take this field again
     * from the controller.
     */
    protected MainActivity activity;
    /**
     * Holds the SDK's timeout from before this class's tests ran, so it can be restored after
     * them.
     */
    private static int sdkWait;

    /**
     * No translation server runs for these tests, so neither the app's start nor its calls keep
     * waiting for the SDK. The SDK's static is shared with the test classes that run after these in
     * the same JVM, so it is put back.
     */
    @BeforeClass
    public static void shortenTheWaitForTheSdk() {
        sdkWait = Wovn.WAIT_FOR_WOVN_INSTANCE_TIMEOUT_MS;
        // The field is static, so the 50 ms wait holds for every test in the class until
        // restoreTheWaitForTheSdk runs.
        Wovn.WAIT_FOR_WOVN_INSTANCE_TIMEOUT_MS = 50;
    }

    @AfterClass
    public static void restoreTheWaitForTheSdk() {
        Wovn.WAIT_FOR_WOVN_INSTANCE_TIMEOUT_MS = sdkWait;
    }

    @Before
    public void setUpHost() throws Exception {
        // An edit that changes nothing, so the stock data file is served.
        startBackend(data -> { });
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Marks the app-log question as already shown and answered yes, so the splash goes
        // straight on. A test that wants the question must set both values back before it
        // launches.
        AppConfig.getInstance().setShownLoggingPermissionDialog(true);
        AppConfig.getInstance().setEnableLogging(true);
        // Both fields are statics and so outlive a single test. Resetting them makes every test
        // start from the same state, and events() returns nothing until the app sets k_2.q again.
        TreasureDataHelper.isInitialized = false;
        k_2.q = null;
    }

    @After
    public void stopBackend() {
        backend.stop();
        // Clearing the property keeps a stopped server's URL from reaching the next test.
        System.clearProperty(AppURL.URL_FORMAT_PROPERTY);
    }

    /** A backend server on the data file as the edit leaves it. */
    protected void startBackend(Consumer<JsonObject> edit) throws Exception {
        // A test that calls this after setUpHost replaces the default server, so the old one is
        // stopped first to free it.
        if (backend != null) {
            backend.stop();
        }
        // The stock file is read fresh on every call, and the edited copy goes to a new temp file,
        // so edits never change the stock data. For example, data ->
        // data.addProperty("maintenanceFlg", "1") serves the stock data with that one property
        // added.
        JsonObject data = JsonParser.parseString(Files.readString(Paths.get(BackendServer.DATA_FILE))).getAsJsonObject();
        edit.accept(data);
        Path file = Files.createTempFile("backend", ".json");
        Files.writeString(file, data.toString());
        backend = BackendServer.start(file);
        // Set again because the new server's URL format may differ from the old one's.
        System.setProperty(AppURL.URL_FORMAT_PROPERTY, backend.urlFormat());
    }

    protected MainActivity launch(Intent intent) {
        // setClass changes the intent that was passed in so it names MainActivity, while keeping
        // its action, categories and data. setup runs the start-up callbacks, which begin the
        // splash.
        controller = Robolectric.buildActivity(MainActivity.class, intent.setClass(ApplicationProvider.getApplicationContext(), MainActivity.class)).setup();
        activity = controller.get();
        return activity;
    }

    /** Launched from the launcher and run through the splash to the web app. */
    protected MainActivity signIn() {
        launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        // Fails once waitFor's 10-second limit passes without the splash handing over to the web
        // app.
        waitFor(() -> screen() instanceof WebAppFragment);
        return activity;
    }

    /** Runs the main looper until the condition holds, while the network answers. */
    protected void waitFor(BooleanSupplier condition) {
        // The loop idles first and checks afterwards, so a condition that already holds costs one
        // idle and no sleep. The 10-second (10000 ms) deadline is tested only after a failed
        // check. fail throws an AssertionError, which ends the loop.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Returns the fragment the navigation host shows now, or null before one has been added.
     */
    protected Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
    }

    /** The dialog on screen once one shows. */
    protected Dialog dialog() {
        // A dialog that was shown and then dismissed does not count. To wait for a new dialog
        // after answering one, a caller either resets ShadowDialog or relies on the new dialog
        // becoming the latest.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    protected void click(Dialog dialog, int button) {
        // The app shows both framework and AppCompat alert dialogs; any other kind of Dialog fails
        // the cast.
        Button view = dialog instanceof android.app.AlertDialog ? ((android.app.AlertDialog) dialog).getButton(button)
                : ((androidx.appcompat.app.AlertDialog) dialog).getButton(button);
        view.performClick();
        // The idle runs the work that the button's handler posted to the main looper, so callers
        // can assert on its result right away.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected ExpandableListView menu() {
        return activity.findViewById(R.id.nav_expandable_listview);
    }

    /** Taps a drawer row: a group, or a child of an expanded group. */
    protected void tapMenu(int group, int child) {
        ExpandableListView list = menu();
        // A child of -1 taps the group row itself. A child of 0 or more expands the group first,
        // so that the child has a place in the flat list. For example, tapMenu(5, 2) expands group
        // 5 and clicks its third row, while tapMenu(8, -1) clicks group 8.
        long packed = ExpandableListView.getPackedPositionForGroup(group);
        if (child >= 0) {
            list.expandGroup(group);
            packed = ExpandableListView.getPackedPositionForChild(group, child);
        }
        // The click passes no view and an id of 0, so listeners that read those values get null
        // and 0.
        list.performItemClick(null, list.getFlatListPosition(packed), 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected ShadowWebView webView() {
        // requireView throws if the current screen has no view yet. The assertion fails on a
        // screen whose layout has no web_view.
        WebView view = screen().requireView().findViewById(R.id.web_view);
        assertNotNull(view);
        return shadowOf(view);
    }

    protected static String stored(AppConfidentialData.ConfidentialDataType type) {
        return AppConfidentialData.getInstance().getValue(type);
    }

    /** The action ids of the analytics events recorded so far. */
    protected static List<Object> events() {
        // Ids from k_2.q.uploaded come before those from k_2.q.events, and an event without an
        // action_id adds null. The list is empty while k_2.q is null, which is how setUpHost
        // leaves it.
        List<Object> ids = new ArrayList<>();
        if (k_2.q != null) {
            for (Map<String, Object> event : k_2.q.uploaded) {
                ids.add(event.get("action_id"));
            }
            for (Map<String, Object> event : k_2.q.events) {
                ids.add(event.get("action_id"));
            }
        }
        return ids;
    }
}
