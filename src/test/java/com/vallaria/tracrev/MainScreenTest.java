/*
 * Tests the signed-in main screen against the local backend. It covers the drawer's rows and their
 * actions, the flags from the backend's menuControl data, the user row, the app-log switch,
 * logout, deep links, and the maintenance check on return from another app. Each test signs in
 * through AppTestBase, drives the drawer by group and child index, waits for the resulting screen
 * or URL, and checks analytics through the action ids that events() collects. The indices are
 * fixed positions in the drawer, so reordering its rows shifts every tap here.
 */
package com.vallaria.tracrev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ExpandableListAdapter;

import androidx.appcompat.widget.SwitchCompat;

import com.google.gson.JsonPrimitive;
import com.vallaria.tracrev.api.ApiClient;
import com.vallaria.tracrev.appdef.AppConfidentialData;
import com.vallaria.tracrev.appdef.AppConfidentialData.ConfidentialDataType;
import com.vallaria.tracrev.appdef.AppURL;
import com.vallaria.tracrev.config.AppConfig;
import com.vallaria.tracrev.ui.billing.BillingFragment;
import com.vallaria.tracrev.ui.navigationview.MenuItem;
import com.vallaria.tracrev.ui.splash.SplashFragment;
import com.vallaria.tracrev.ui.unitsetting.UnitSettingDialogFragment;
import com.vallaria.tracrev.ui.webapp.WebAppFragment;
import com.vallaria.tracrev.ui.website.WebsiteFragment;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashMap;

public class MainScreenTest extends AppTestBase {

    /** Each kind of drawer row does its action, and each tap is logged with the row's action id. */
    @Test
    public void menuRowsDoTheirActionsAndAreLogged() {
        signIn();
        // The stock data gives JP the specified flag. Waiting for it means the backend's menu
        // flags have arrived before any row is tapped by its index.
        waitFor(() -> activity.viewModel.specifiedFlag);
        tapMenu(1, -1);
        // The regex allows any text between target= and the trailing driving in the loaded URL.
        waitFor(() -> webView().getLastLoadedUrl().matches(".*/webapp/\\?target=.*driving"));
        tapMenu(5, 0);
        waitFor(() -> screen() instanceof WebsiteFragment);
        assertEquals(AppURL.getTutorialUrl(), webView().getLastLoadedUrl());
        // Under the stock flags, the third row of group 5 is the contact row. Its URL carries the
        // residence code JP and the session key.
        tapMenu(5, 2);
        waitFor(() -> webView().getLastLoadedUrl().contains("contact/index.html?residenceCode=JP&sessionKey="));
        tapMenu(4, 1);
        waitFor(() -> screen() instanceof BillingFragment);
        tapMenu(4, 0);
        // The unit setting opens as a dialog fragment found by its tag, not as a screen. tapMenu's
        // idle has already run the transaction, so no wait is needed.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(UnitSettingDialogFragment.TAG));
        tapMenu(6, 0);
        // The terms row starts an outside viewer with a PDF intent instead of opening a screen.
        // getNextStartedActivity takes that intent off Robolectric's queue of started activities.
        Intent pdf = shadowOf(activity).getNextStartedActivity();
        assertEquals("application/pdf", pdf.getType());
        assertEquals(AppURL.termsOfUseURL, pdf.getDataString());
        assertTrue(pdf.getDataString().endsWith("/ope/legal/terms_en.pdf"));
        tapMenu(8, -1);
        // The negative answer keeps the user signed in, so the splash does not come back.
        click(dialog(), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(screen() instanceof SplashFragment);
        // containsAll ignores order and any other ids that were recorded.
        assertTrue(events().containsAll(Arrays.asList("clickButton_drive_data_list", "clickButton_tutorial", "clickButton_mailer_start",
                "clickButton_subscription_setting", "clickButton_unit_setting", "clickButton_terms")));
    }

    /** Menu flags: a country outside both lists gets neither the contact row nor the commerce notice. */
    @Test
    public void menuControlFlagsPickTheRows() throws Exception {
        // Removes "JP" from every list under menuControl, so the signed-in JP user is in none of
        // them. JsonArray.remove deletes the first equal element and leaves a list without JP
        // unchanged.
        startBackend(data -> data.getAsJsonObject("menuControl").keySet().forEach(flag ->
                data.getAsJsonObject("menuControl").getAsJsonArray(flag).remove(new JsonPrimitive("JP"))));
        signIn();
        waitFor(() -> !activity.viewModel.inquiryFlag);
        ExpandableListAdapter adapter = menu().getExpandableListAdapter();
        // Without the flag, group 5 has 2 rows, where the stock data gave it at least 3, since the
        // first test taps index 2. Group 6 has 3 rows, and its third opens a website.
        assertEquals(2, adapter.getChildrenCount(5));
        assertEquals(3, adapter.getChildrenCount(6));
        assertFalse(activity.viewModel.specifiedFlag);
        assertEquals(MenuItem.BehaviorType.WEBSITE, ((MenuItem) adapter.getChild(6, 2)).behaviorType);
    }

    /** The user row opens the profile; what it returns is stored and shown. */
    @Test
    public void userRowTakesTheProfileChanges() {
        signIn();
        AppConfidentialData.getInstance().setValue(ConfidentialDataType.NICKNAME, "old");
        // The nickname is set to old and the menu is rebuilt, so a later title of Rider can only
        // come from what the profile returns.
        activity.viewModel.createMenuItems();
        shadowOf(Looper.getMainLooper()).idle();
        // With no view to reuse, getGroupView hands back group 0's row, and the row's user-info
        // button is clicked directly.
        menu().getExpandableListAdapter().getGroupView(0, false, null, menu()).findViewById(R.id.nav_button_user_info).performClick();
        // The title changes only after the profile's answer is stored and the menu is built again.
        waitFor(() -> "Rider".equals(((MenuItem) menu().getExpandableListAdapter().getGroup(0)).title));
        assertEquals("Rider", stored(ConfidentialDataType.NICKNAME));
        assertTrue(stored(ConfidentialDataType.PROFILE_IMAGE_URL).endsWith("/ope/img/default_profile.png"));
        assertTrue(events().contains("clickButton_user_info"));
    }

    @Test
    public void appLogSwitchStoresTheChoice() {
        signIn();
        // Group 7's row holds the app-log switch. It starts checked because setUpHost turned
        // logging on.
        SwitchCompat toggle = menu().getExpandableListAdapter().getGroupView(7, false, null, menu()).findViewById(R.id.switch_toggle);
        assertTrue(toggle.isChecked());
        // setChecked calls the change listener at once, so the assertions below need no idle.
        toggle.setChecked(false);
        assertFalse(AppConfig.getInstance().isEnableLogging());
        assertFalse(activity.getSharedPreferences("AppConfig", Context.MODE_PRIVATE).getBoolean("enableLogging", true));
        assertTrue(events().contains("clickButton_send_flag_off"));
        // With logging now off, tapping the unit setting records no event.
        tapMenu(4, 0);
        assertFalse(events().contains("clickButton_unit_setting"));
    }

    /** Logout: Gigya and the server session are left, the user's data cleared, and the splash signs in again. */
    @Test
    public void logoutEndsTheSessionAndSignsInAgain() throws Exception {
        signIn();
        // The old session key is kept so the test can show afterwards that the server no longer
        // accepts it.
        String oldKey = stored(ConfidentialDataType.SESSION_KEY);
        tapMenu(8, -1);
        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(screen() instanceof SplashFragment);
        // After logout the stored JWT is the empty string, and Gigya's preferences no longer hold
        // loggedIn.
        assertEquals("", stored(ConfidentialDataType.JWT));
        assertFalse(activity.getSharedPreferences("gigya", Context.MODE_PRIVATE).contains("loggedIn"));
        waitFor(() -> screen() instanceof WebAppFragment);
        assertNotEquals(oldKey, stored(ConfidentialDataType.SESSION_KEY));
        HashMap<String, String> body = new HashMap<>();
        body.put("sessionKey", oldKey);
        // execute runs the call on the test thread. The 401 answer shows that the old session was
        // already ended on the server.
        assertEquals(401, ApiClient.getApi2Service().deleteSessionKey(body, new HashMap<>()).execute().code());
    }

    /**
     * A web app link waits for the sign-in, once even when the screen is re-created; once signed in,
     * one with a token opens at once.
     */
    @Test
    public void deepLinksOpenTheirWebAppPage() {
        // The link arrives before sign-in and has to wait for it. recreate replaces the activity,
        // so the field is taken again from the controller.
        launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://webapp.service.example/track/123")));
        controller.recreate();
        activity = controller.get();
        waitFor(() -> screen() instanceof WebAppFragment);
        // The link's path track/123 becomes the target of the start URL. popWebAppUri then returns
        // null, which shows the pending link was used once, even though the screen was re-created.
        assertEquals(AppURL.getStartWebappUrl() + "?target=track/123", webView().getLastLoadedUrl());
        assertNull(activity.viewModel.popWebAppUri());
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://webapp.service.example/?token=ab-cd")));
        // Once signed in, the token ab-cd arrives in the loaded URL as abcd, with its dash
        // removed.
        waitFor(() -> webView().getLastLoadedUrl().equals(AppURL.getStartWebappUrl() + "?token=abcd"));
    }

    /** Back from another app, maintenance closes the app. */
    @Test
    public void restartChecksMaintenance() throws Exception {
        signIn();
        // The backend is swapped for one in maintenance only after sign-in. Running the stop and
        // restart callbacks makes the app check again, and confirming the dialog finishes the
        // activity.
        startBackend(data -> data.addProperty("maintenanceFlg", "1"));
        controller.pause().stop().restart().start().resume();
        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }
}
