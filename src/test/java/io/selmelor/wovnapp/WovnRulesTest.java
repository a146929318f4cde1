/*
 * Tests SDK rules that need no server. Each test starts the SDK from its cached project data, and
 * the class stops it once after all tests. SDK work runs on its task dispatcher, so tests use
 * idleUntil to let it run and add a marker task with addTask to learn when earlier tasks have been
 * reached. Settings are written to the SDK's shared preferences and take effect through
 * loadConfig. The ignore test changes static tables and restores them in finally.
 */
package io.selmelor.wovnapp;

import static io.selmelor.wovnapp.WovnTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import app.translation.IgnoredIdResolver;
import app.translation.UserPermissions;
import app.translation.ViewIgnoreChecker;
import app.translation.WovnConfig;

import com.bumptech.glide.util.Util;
import com.vallaria.tracrev.R;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import keystore.AndroidKeyStoreProvider;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the SDK's jobs rest on: where a translation comes from, which views are left alone,
 * and what the permissions allow.
 */
@RunWith(RobolectricTestRunner.class)
public class WovnRulesTest {

    @BeforeClass
    public static void installKeyStore() {
        // Installs the key-store provider once, before the SDK is first started.
        AndroidKeyStoreProvider.install();
    }

    @Before
    public void startSdk() throws Exception {
        WovnTestSupport.startFromCache();
    }

    @AfterClass
    public static void stopSdk() {
        WovnTestSupport.stop();
    }

    @Test
    public void savedTranslationsShowOnlyInPreviewForAppOperators() {
        // A cached translation for screen Home, returned as is.
        assertEquals("Settings", Wovn.translate("設定", "Home"));
        // A pattern without a capture, or a broken pattern, translates nothing
        assertEquals("件の通知", Wovn.translate("件の通知", "Home"));
        assertEquals("{壊れた", Wovn.translate("{壊れた", "Home"));

        Context context = ApplicationProvider.getApplicationContext();
        SharedPreferences settings = context.getSharedPreferences("WOVN_SETTINGS_BUNDLE", Context.MODE_PRIVATE);
        // Preview mode alone changes nothing: the saved translation is still returned.
        settings.edit().putString("translation_preview_mode", "true").commit();
        Wovn.loadConfig(context);
        assertEquals("Settings", Wovn.translate("設定", "Home"));
        settings.edit().putString("app_operator", "true").commit();
        Wovn.loadConfig(context);
        // Only with both preview mode and app_operator set does the preview text replace the saved
        // one.
        assertEquals("Preferences", Wovn.translate("設定", "Home"));
    }

    @Test
    public void ignoredViewsKeepTheirTexts() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A shared static table read raw; the entries added here are removed in finally so other
        // tests see it unchanged.
        HashMap ignoredIds = IgnoredIdResolver.ignoredIdsByScreen;
        // As wovn-ignore.json lists them: ids for every screen and for one screen
        ignoredIds.put(null, IgnoredIdResolver.collectIgnoredIds("commons", new JSONObject("{\"commons\": [\"button_cancel\"]}")));
        ignoredIds.put("Billing", IgnoredIdResolver.collectIgnoredIds("Billing", new JSONObject("{\"Billing\": [\"button_back_to_billing\"]}")));
        try {
            LinearLayout billing = new LinearLayout(activity);
            TextView common = label(billing, R.id.button_cancel);
            TextView billingOnly = label(billing, R.id.button_back_to_billing);
            // id 0 leaves the label without an id, so no ignore entry can match it.
            TextView plain = label(billing, 0);
            LinearLayout home = new LinearLayout(activity);
            // The Billing-only id placed under Home is not ignored there and is expected to
            // translate.
            TextView elsewhere = label(home, R.id.button_back_to_billing);
            LinearLayout ignoredGroup = new LinearLayout(activity);
            home.addView(ignoredGroup);
            TextView inIgnoredGroup = label(ignoredGroup, 0);
            // Ignoring is set on the group, so its child without an id is ignored through its
            // parent.
            Wovn.setWovnIgnore(ignoredGroup, true);

            Wovn.translateView(billing, "Billing");
            Wovn.translateView(home, "Home");
            // Both labels that should translate are awaited together; the failure message shows
            // both texts.
            boolean translated = idleUntil(() -> "Yes".contentEquals(plain.getText()) && "Yes".contentEquals(elsewhere.getText()));
            assertTrue(plain.getText() + " / " + elsewhere.getText(), translated);
            // The common id, the Billing id on Billing and the ignored group's child keep their
            // Japanese text.
            assertEquals("はい", common.getText().toString());
            assertEquals("はい", billingOnly.getText().toString());
            assertEquals("はい", inIgnoredGroup.getText().toString());
            // The undo that ignoring queued runs on the UI thread after the dispatcher reaches it.
            AtomicBoolean undone = new AtomicBoolean();
            Wovn.addTask(instance -> {
                // Posting to the UI thread means undone turns true only after both the dispatcher
                // and the UI-thread queue reach this point.
                Util.postOnUiThread(() -> undone.set(true));
                return null;
            });
            assertTrue(idleUntil(undone::get));

            // Lifting the ignore and translating again lets the child change.
            Wovn.setWovnIgnore(ignoredGroup, false);
            Wovn.translateView(home, "Home");
            assertTrue(idleUntil(() -> "Yes".contentEquals(inIgnoredGroup.getText())));
        } finally {
            ignoredIds.remove(null);
            ignoredIds.remove("Billing");
            // The cache of ignore decisions holds this test's views, so it is cleared too.
            ViewIgnoreChecker.ignoredViewCache.clear();
        }
    }

    /**
     * Every label starts with the same Japanese text, so a translation shows as a change; id 0
     * leaves the id unset.
     */
    private static TextView label(LinearLayout parent, int id) {
        TextView label = new TextView(parent.getContext());
        if (id != 0) {
            label.setId(id);
        }
        label.setText("はい");
        parent.addView(label);
        return label;
    }

    @Test
    public void permissionsDecideWhatIsReported() {
        Context context = ApplicationProvider.getApplicationContext();
        SharedPreferences settings = context.getSharedPreferences("WOVN_SETTINGS_BUNDLE", Context.MODE_PRIVATE);
        Wovn.setUserPermission(WovnPermission.all, true);
        // The grant runs as a queued task, so it is awaited; it also saves error_report_permission
        // as "true".
        assertTrue(idleUntil(() -> UserPermissions.isPermitted(WovnPermission.all)));
        assertEquals("true", settings.getString("error_report_permission", null));

        Wovn.translate("未訳の文", "Home");
        // Untranslated texts are queued per screen in the transport runtime's state; the cast
        // assumes a ReportStore.
        HashMap queued = (HashMap) ((app.storage.ReportStore) WovnConfig.transportRuntime.state).screenReports;
        // The untranslated text is queued under the screen it was seen on.
        assertTrue(queued.containsKey("Home"));

        // Denying reports drops what was queued; error reports stay allowed
        Wovn.setUserPermission(WovnPermission.report, false);
        // The queued permission task drops the queue and saves the setting after it sets the state.
        AtomicBoolean permissionSet = new AtomicBoolean();
        Wovn.addTask(instance -> {
            permissionSet.set(true);
            return null;
        });
        // Reaching this marker means the permission task queued before it has run.
        assertTrue(idleUntil(permissionSet::get));
        assertTrue(idleUntil(() -> !UserPermissions.isPermitted(WovnPermission.report)));
        // Denying reports has dropped what was queued.
        assertTrue(queued.isEmpty());
        assertEquals("false", settings.getString("report_permission", null));
        assertTrue(UserPermissions.isPermitted(WovnPermission.error));
        // all is false once report is denied, while error stays permitted.
        assertFalse(UserPermissions.isPermitted(WovnPermission.all));
        Wovn.translate("別の未訳", "Home");
        // New untranslated texts are no longer queued.
        assertTrue(queued.isEmpty());
    }
}
