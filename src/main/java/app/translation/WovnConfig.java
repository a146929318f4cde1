/*
 * Holds process-wide settings as mutable static fields with defaults, which other classes read
 * directly; DataWorker, for example, reads logLevel and appContext. loadProjectData fills
 * settingsJson, projectSettings and languageList from a fetched project JSON and then releases
 * loadLatch. A thread that acquires the semaphore therefore waits until a load has fully
 * succeeded. isTranslationActive combines the loaded settings with the appOperator and isTestMode
 * flags.
 */
package app.translation;

import android.content.Context;

import app.catalog.LanguageCatalog;
import app.dispatch.ProjectApi;
import app.report.ReportHelper;
import app.settings.ProjectSettings;

import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.util.concurrent.Semaphore;

import org.json.JSONException;
import org.json.JSONObject;

import wovn.settings.BundleHolder;

public abstract class WovnConfig {
    public static ReportHelper transportRuntime;
    public static BundleHolder settingsStore;
    public static ProjectSettings projectSettings;
    public static LanguageCatalog languageList;
    public static ProjectApi projectApi;
    /**
     * Starts with zero permits, so acquire blocks until loadProjectData succeeds; each successful
     * load adds one permit.
     */
    public static final Semaphore loadLatch = new Semaphore(0);
    public static String baseUrl = "";
    public static String currentLanguage = null;
    public static String environment = "prod";
    public static boolean translationPreviewMode = false;
    public static boolean disableLongClick = false;
    public static int networkTimeoutMs = 60000;
    public static boolean appOperator = false;
    /**
     * Lower values log more: checks in this package pass at 0 or lower for verbose, 1 or lower for
     * debug and 3 or lower for warnings, so the default -1 lets all of them through.
     */
    public static int logLevel = -1;
    public static int requestTimeoutMs = 60000;
    public static boolean translateOnTheFly = true;
    public static boolean autoTranslate = true;
    public static int translateOnTheFlyCheckIntervalMs = 100;
    public static boolean viewTranslationEnabled = true;
    /**
     * Null until assigned; DataWorker.writeCacheFile and IgnoredIdResolver call methods on it, so
     * it must be set before they run.
     */
    public static Context appContext = null;
    public static Boolean reportPermissionOverride = null;
    public static Boolean errorReportPermissionOverride = null;
    public static String initLanguage = null;
    public static String projectUrl = "";
    public static String userId = "";
    public static String translatedUrl = null;
    public static boolean useLinkBasedSwitcher = true;
    public static boolean isTestMode = false;
    public static String cachesPath = "";
    public static int retryCount = 3;
    public static boolean projectSyncStatus = false;
    public static JSONObject settingsJson = null;
    public static boolean sdkEnabled = true;
    public static String projectFolderPath = null;
    public static String token = null;
    public static String auth = null;
    public static Boolean useHttp = false;
    public static boolean limitedConnection = false;
    public static boolean updateLocale = true;
    public static boolean alertTranslation = true;
    public static String localHtmlDomain = null;
    public static String webViewToken = "";
    public static String preventWebViewFlickerRootTag = null;
    public static int pathSuffixSegments = 3;
    public static boolean initializeWovnInProvider = true;
    public static String startUpTime = null;

    /**
     * Null values are skipped rather than passed to settingsStore.
     */
    public static void saveSetting(String key, String value) {
        // A null value never reaches settingsStore, so no store call is made for it; settingsStore
        // must be set before a non-null value arrives.
        if (value != null) {
            settingsStore.saveSetting(key, value);
        }
    }

    public static void loadProjectData(JSONObject json) {
        try {
            // settingsJson and projectSettings are assigned before languages is looked up, so a
            // JSON with settings but no languages updates them while languageList keeps its old
            // value and the latch stays unreleased.
            settingsJson = json.getJSONObject("settings");
            projectSettings = new ProjectSettings(settingsJson);
            languageList = new LanguageCatalog(json.getJSONObject("languages"));
            // Released only after all three fields are assigned, so a waiter never sees a partial
            // load.
            loadLatch.release();
        } catch (JSONException e) {
            // The error is only logged; callers get no signal apart from the latch staying
            // unreleased.
            String message = "Config: loadProjectDataAndLanguageListFromJson: Error: " + e.getMessage();
            if (WovnConfig.logLevel <= 3) {
                LogInstrumentation.w("WOVN", message);
            }
        }
    }

    public static boolean isTranslationActive() {
        // Reads the static field once into a local so the null check and the isEnabled read use
        // the same object.
        ProjectSettings settings = WovnConfig.projectSettings;
        // Returns true only when settings exist and are enabled and either appOperator or test
        // mode is set.
        return settings != null && settings.isEnabled && (WovnConfig.appOperator || WovnConfig.isTestMode);
    }
}
