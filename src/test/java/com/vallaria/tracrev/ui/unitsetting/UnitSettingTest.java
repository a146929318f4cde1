/*
 * Tests the unit-settings dialog against the test backend. Before signing in, each test edits the
 * user's initial settings through startBackend. open taps the menu entry, finds the dialog by its
 * tag and waits for its binding; closed is true once the tag is gone. A choice is made by clicking
 * a unit's layout and read back from the radio views' selected state.
 */
package com.vallaria.tracrev.ui.unitsetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.google.gson.JsonObject;
import com.vallaria.tracrev.api.ApiClient;
import com.vallaria.tracrev.appdef.AppConfidentialData.ConfidentialDataType;
import com.vallaria.tracrev.AppTestBase;
import com.vallaria.tracrev.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;

public class UnitSettingTest extends AppTestBase {

    private View open() {
        tapMenu(4, 0);
        UnitSettingDialogFragment dialog = (UnitSettingDialogFragment) activity.getSupportFragmentManager().findFragmentByTag(UnitSettingDialogFragment.TAG);
        // binding becomes non-null once the dialog has built its views, so the root returned is
        // usable only after this wait.
        waitFor(() -> dialog.binding != null);
        return dialog.binding.getRoot();
    }

    private boolean closed() {
        return activity.getSupportFragmentManager().findFragmentByTag(UnitSettingDialogFragment.TAG) == null;
    }

    /** The server's units are shown; a choice is saved and shown the next time. */
    @Test
    public void unitsAreLoadedChosenAndSaved() throws Exception {
        // Speed and distance start as "1", which the dialog shows as the mile option; temperature,
        // left as the backend has it, shows as C.
        startBackend(data -> data.getAsJsonObject("user").getAsJsonObject("settings").addProperty("unitSettingsSpeedDistance", "1"));
        signIn();
        View units = open();
        // Mile is awaited because the units arrive after the dialog opens.
        waitFor(() -> units.findViewById(R.id.radio_mile2).isSelected());
        assertTrue(units.findViewById(R.id.radio_C2).isSelected());
        units.findViewById(R.id.layoutF).performClick();
        units.findViewById(R.id.layoutGallon2).performClick();
        units.findViewById(R.id.button_save).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog saved = ShadowAlertDialog.getLatestAlertDialog();
        // The exact saved message; confirming it is what closes the setting dialog.
        assertEquals("Unit settings saved.\nThey apply to new records.", shadowOf(saved).getMessage().toString());
        click(saved, DialogInterface.BUTTON_POSITIVE);
        waitFor(this::closed);

        // F, mile and gallon selected on reopening show that the choices came back from the
        // server.
        View again = open();
        waitFor(() -> again.findViewById(R.id.radio_f2).isSelected());
        assertTrue(again.findViewById(R.id.radio_mile2).isSelected());
        assertTrue(again.findViewById(R.id.radio_gal2).isSelected());
    }

    /** Units missing from the answer are the first ones; a choice that is cancelled is not sent. */
    @Test
    public void missingUnitsAreTheFirstOnesAndCancelSendsNothing() throws Exception {
        JsonObject onlyTemperature = new JsonObject();
        onlyTemperature.addProperty("unitSettingsTemperature", "1");
        // The whole settings object is replaced by one holding only temperature "1", so speed and
        // volume are absent and their first options are expected.
        startBackend(data -> data.getAsJsonObject("user").add("settings", onlyTemperature));
        signIn();
        View units = open();
        waitFor(() -> units.findViewById(R.id.radio_f2).isSelected());
        assertTrue(units.findViewById(R.id.radio_km2).isSelected());
        assertTrue(units.findViewById(R.id.radio_CC2).isSelected());
        units.findViewById(R.id.layoutMile).performClick();
        // The click does select mile, so the cancel below is what keeps it from the server.
        assertTrue(units.findViewById(R.id.radio_mile2).isSelected());
        units.findViewById(R.id.button_cancel).performClick();
        waitFor(this::closed);
        // No alert at all shows that cancel neither saved nor reported a failure.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        HashMap<String, String> session = new HashMap<>();
        session.put("Session-Key", stored(ConfidentialDataType.SESSION_KEY));
        // The server still has no speed and distance value, so the mile choice was never sent.
        assertNull(ApiClient.getApiServiceWithSessionKeyRetry().getUserSettings(session).execute().body().unitSettingsSpeedDistance);
    }

    /** A save that the server refuses shows the failure, not the saved message. */
    @Test
    public void aRefusedSaveShowsTheFailure() throws Exception {
        // Pressure set to "0" in the initial data is the only change, and the save is made with
        // nothing chosen.
        startBackend(data -> data.getAsJsonObject("user").getAsJsonObject("settings").addProperty("unitSettingsPressure", "0"));
        signIn();
        open().findViewById(R.id.button_save).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The refusal shows the same network-error text used for other failed calls.
        assertEquals(activity.getString(R.string.splash_check_error_network), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
