/*
 * Collects report records and sends them as JSON posts to a report or an analytics endpoint.
 * report stamps a record and starts a new thread running ReportFlushTask. That task queues the
 * record in errorReports or analyticsRecords under the shared lock and calls sendRecord for each
 * record it flushes. sendRecord wraps the record with device and SDK details and posts it to the
 * URL chosen by its isError flag.
 */
package app.translation;

import android.os.Build;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import io.selmelor.wovnapp.Lang;

import io.selmelor.wovnapp.Wovn;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONObject;

/**
 * Report the user's translation to WOVN.io
 */
public final class UserAnalytics {
    public static final String reportUrl = "https://report.wovn.app";
    public static final String analyticsUrl = "https://analytics.wovn.app";
    public static final UserAnalytics instance = new UserAnalytics();

    public final HashSet errorReports = new HashSet();
    public final HashSet analyticsRecords = new HashSet();
    public final ReentrantLock lock = new ReentrantLock();

    /**
     * Report the user's translation to WOVN servers.
     *
     * @param data    The translated items to be reported
     * @param isError Whether data contains error information or just user's translation data
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public final void report(HashMap data, boolean isError) {
        // Outside the prod environment nothing is queued or sent, and data is left untouched.
        if (!"prod".equals(WovnConfig.environment)) return;

        // A null data still starts a flush thread, which then only sends records already queued.
        if (data != null) {
            data.put("isError", isError);
            data.put("timestamp", System.currentTimeMillis());
            data.put("currentLang", Wovn.getCurrentLangCode());
        }
        String logMsg = "UserAnalytics: report: data: " + data;
        if (WovnConfig.logLevel <= 1) LogInstrumentation.d("WOVN", logMsg);

        // Each call gets its own thread. The owner's lock makes the threads run one at a time, but
        // records from two calls may be sent in either order.
        final Thread thread = new Thread(new ReportFlushTask(this, data, isError));
        thread.start();
    }

    public static void sendRecord(UserAnalytics owner, Map<String, Object> record) {
        try {
            String url;
            // report stores isError by autoboxing, which yields the cached Boolean.TRUE, so its
            // error records pass this reference comparison. The report_url and analytics_url
            // settings override the built-in URLs.
            if (record.get("isError") == (Boolean) true) {
                url = WovnConfig.settingsStore.getSettingOrDefault("report_url", reportUrl);
            } else {
                url = WovnConfig.settingsStore.getSettingOrDefault("analytics_url", analyticsUrl);
            }

            Map<String, Object> data = new HashMap<>();
            data.put("data", record);
            data.put("token", WovnConfig.token);
            data.put("OS", "Android");
            data.put("SDK", "Android " + Wovn.SDK_VERSION);
            data.put("OSVersion", Build.VERSION.RELEASE);
            data.put("deviceLocale", Lang.localeLangCode());
            data.put("userId", WovnConfig.userId);
            String logMsg = "UserAnalytics: sendRequest: record: " + data;
            if (WovnConfig.logLevel <= 1) LogInstrumentation.d("WOVN", logMsg);

            JSONObject json = new JSONObject(data);
            String body = JSONObjectInstrumentation.toString(json);
            HttpConnectionManager.INSTANCE.postRequest(url, null, body, null);
        } catch (Exception e) {
            String logMsg = "Failed to report - " + e.getMessage();
            if (WovnConfig.logLevel <= 4) LogInstrumentation.e("WOVN", logMsg);
        }
    }
}
