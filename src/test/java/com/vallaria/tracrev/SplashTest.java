/*
 * Tests the checks the splash runs after a launch from the launcher, before the web app opens.
 * They cover the app-log question on first launch, the network check and its retry, maintenance,
 * forced and optional updates, and the location permission and service. Each test sets up its
 * condition through Robolectric shadows or a backend restarted on edited data, then launches. It
 * answers the dialog the splash shows and waits for WebAppFragment or for the activity to finish.
 * The first test also checks what sign-in leaves behind: the stored values and the headers the web
 * app is loaded with.
 */
package com.vallaria.tracrev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.vallaria.tracrev.appdef.AppConfidentialData.ConfidentialDataType;
import com.vallaria.tracrev.appdef.AppURL;
import com.vallaria.tracrev.config.AppConfig;
import com.vallaria.tracrev.ui.webapp.WebAppFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Base64;
import java.util.Map;
import java.util.TimeZone;

public class SplashTest extends AppTestBase {
    /**
     * Shared by every launch; launch sets its class to MainActivity each time, which leaves it the
     * same.
     */
    private static final Intent LAUNCHER = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);

    /**
     * The start: first launch asks about the app log, then every check passes, the user is signed in
     * and the web app opens with the session.
     */
    @Test
    public void launchRunsTheChecksAndSignsInToTheWebApp() {
        // These undo setUpHost's answer, so this launch asks the app-log question as a first
        // launch would.
        AppConfig.getInstance().setShownLoggingPermissionDialog(false);
        AppConfig.getInstance().setEnableLogging(false);
        launch(LAUNCHER);
        // Waits until the question is on screen before the screen is turned.
        dialog();
        // Turned while the question shows: the re-created screen asks it once.
        int shown = ShadowDialog.getShownDialogs().size();
        controller.recreate();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        // The app bar stays GONE during the splash and is VISIBLE once the web app shows, as the
        // last assertion checks.
        assertEquals(View.GONE, activity.findViewById(R.id.app_bar_layout).getVisibility());
        // Yes turns logging on and records that the question was shown; both are read back from
        // the preferences below.
        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> screen() instanceof WebAppFragment);

        assertTrue(AppConfig.getInstance().isEnableLogging());
        assertTrue(activity.getSharedPreferences("AppConfig", Context.MODE_PRIVATE).getBoolean("shownLoggingPermissionDialog", false));
        String sessionKey = stored(ConfidentialDataType.SESSION_KEY);
        assertFalse(sessionKey.isEmpty());
        // The residence code and the Treasure Data key come from the local backend's sign-in
        // answers.
        assertEquals("JP", stored(ConfidentialDataType.RESIDENCE_CODE));
        assertEquals("local-treasure-data-write-key", stored(ConfidentialDataType.TREASURE_DATA_TOKEN));
        assertEquals(TimeZone.getDefault().getID(), activity.viewModel.timeZone);
        assertEquals(AppURL.getStartWebappUrl(), webView().getLastLoadedUrl());
        // The web app gets the session and the user in its headers.
        Map<String, String> headers = webView().getLastAdditionalHttpHeaders();
        assertEquals(sessionKey, headers.get("Session-Key"));
        assertEquals("JP", headers.get("Country-Code"));
        // The nickname travels Base64-encoded in the platform's default charset, so Rider is sent
        // as UmlkZXI=.
        assertEquals(Base64.getEncoder().encodeToString("Rider".getBytes()), headers.get("Gigya-Nick-Name"));
        assertEquals("0f3c2a7e5b8d4c1e9a6b7d2e4f1a3c5b", headers.get("Gigya-Uuid"));
        assertEquals(TimeZone.getDefault().getID(), headers.get("Time-Zone"));
        assertTrue(headers.get("Gigya-Profile-Image-URL").endsWith("/ope/img/default_profile.png"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.app_bar_layout).getVisibility());
    }

    @Test
    public void withoutNetworkTheErrorIsShownUntilARetryFindsOne() {
        ConnectivityManager cm = ApplicationProvider.getApplicationContext().getSystemService(ConnectivityManager.class);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // The active network is saved and then set to null, so the splash sees no connection; it
        // is put back before the retry.
        shadowOf(cm).setActiveNetworkInfo(null);
        launch(LAUNCHER);
        Dialog error = dialog();
        assertEquals(activity.getString(R.string.splash_check_error_network), shadowOf((android.app.AlertDialog) error).getMessage());
        shadowOf(cm).setActiveNetworkInfo(network);
        // The positive button runs the check again, and this time it finds the network.
        click(error, DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> screen() instanceof WebAppFragment);
    }

    @Test
    public void maintenanceClosesTheApp() throws Exception {
        startBackend(data -> data.addProperty("maintenanceFlg", "1"));
        launch(LAUNCHER);
        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        // The positive button closes the app. The session key stays empty, which shows that
        // sign-in never ran.
        waitFor(activity::isFinishing);
        assertTrue(stored(ConfidentialDataType.SESSION_KEY).isEmpty());
    }

    @Test
    public void aForcedUpdateSendsToTheStoreAndAnOptionalOneCanWait() throws Exception {
        // With minVersion raised to 1.1.0, the update is forced: the positive button opens the
        // store page and finishes the activity.
        startBackend(data -> android(data).addProperty("minVersion", "1.1.0"));
        launch(LAUNCHER);
        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.vallaria.tracrev", store.getDataString());
        assertTrue(activity.isFinishing());

        // Clearing the first launch's dialogs makes dialog() wait for the new launch's dialog.
        ShadowDialog.reset();
        // startBackend reads the stock data again, so only curVersion is raised here. The update
        // is then only offered, and the negative button goes on to the web app.
        startBackend(data -> android(data).addProperty("curVersion", "1.1.0"));
        launch(LAUNCHER);
        click(dialog(), DialogInterface.BUTTON_NEGATIVE);
        waitFor(() -> screen() instanceof WebAppFragment);
    }

    /** Location: asked for with an explanation first, and a switched-off service is pointed out. */
    @Test
    public void locationIsAskedForAndItsServiceChecked() {
        Application app = ApplicationProvider.getApplicationContext();
        // Both location permissions are denied and the location service is switched off before
        // launch.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(app.getSystemService(LocationManager.class)).setLocationEnabled(false);
        launch(LAUNCHER);
        // The first positive button answers the explanation, after which the app requests
        // ACCESS_FINE_LOCATION first.
        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        // The explanation dialog would still be the latest, so it is cleared before the next
        // dialog is awaited.
        ShadowDialog.reset();
        // The result is handed to the activity directly, with both permissions denied. The splash
        // still checks the service, shows the disabled message, and goes on after the positive
        // button.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        Dialog serviceOff = dialog();
        assertEquals(activity.getString(R.string.splash_location_service_disabled_message), shadowOf((android.app.AlertDialog) serviceOff).getMessage());
        click(serviceOff, DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> screen() instanceof WebAppFragment);
    }

    /**
     * Returns the Android entry under appVersions; edits to it change the data in place before
     * startBackend writes it out.
     */
    private static JsonObject android(JsonObject data) {
        return data.getAsJsonObject("appVersions").getAsJsonObject("Android");
    }
}
