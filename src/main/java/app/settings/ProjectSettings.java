/*
 * Reads the settings JSON once into immutable flags and applies a default for each absent key.
 * Enabled, app localization, adapter translation and operating mode default to on; reporting,
 * analytics, HTML handling and the rest default to off.
 */
package app.settings;

import org.json.JSONObject;

/**
 * The project's settings from the "settings" object of the project data. Every key is optional.
 */
public final class ProjectSettings {
    public final boolean isEnabled;
    public final boolean appLocalization;
    public final boolean adapterTranslationEnabled;
    public final boolean htmlTranslationEnabled;
    public final boolean unescapeControlCharacters;
    public final boolean reportEnabled;
    public final boolean errorReportEnabled;
    public final boolean analyticsEnabled;
    public final boolean reportPageProfileImage;
    public final boolean operatingMode;
    // Limited connection applies only when the project sets it; otherwise the local setting decides.
    public final boolean limitedConnectionConfigured;
    public final boolean limitedConnectionEnabled;
    public final int limitedConnectionTimeout;

    public ProjectSettings(JSONObject settings) {
        // optBoolean also accepts the strings "true" and "false"; any other type falls back to the
        // default.
        isEnabled = settings.optBoolean("wovn_enabled", true);
        appLocalization = settings.optBoolean("app_localization", true);
        adapterTranslationEnabled = settings.optBoolean("adapter_translation", true);
        htmlTranslationEnabled = settings.optBoolean("html_translation", false);
        unescapeControlCharacters = settings.optBoolean("unescape_control_characters", false);
        reportEnabled = settings.optBoolean("report_enabled", false);
        errorReportEnabled = settings.optBoolean("error_report_enabled", false);
        analyticsEnabled = settings.optBoolean("analytics_enabled", false);
        reportPageProfileImage = settings.optBoolean("report_page_profile_image", false);
        operatingMode = settings.optBoolean("operating_mode", true);
        limitedConnectionConfigured = settings.has("limited_connection_enabled");
        // Reads as false when the key is absent, so this flag alone cannot tell an unset key from
        // an explicit false.
        limitedConnectionEnabled = settings.optBoolean("limited_connection_enabled", false);
        // Timeout in milliseconds, 60000 when absent. optInt also converts numeric strings and
        // falls back to 60000 for values it cannot read.
        limitedConnectionTimeout = settings.optInt("limited_connection_timeout_ms", 60000);
    }
}
