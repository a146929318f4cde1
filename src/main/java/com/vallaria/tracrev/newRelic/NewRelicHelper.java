/*
 * Sends structured log records to New Relic, but only after the agent has been started; records
 * sent before that are dropped. startNewRelic starts the agent with crash reporting on and sets
 * the shared isStarted flag that every logging call checks, and shutdownNewRelic stops the agent
 * and clears the flag. Each public level method passes its arguments to the private log method.
 * That method builds one attribute map from the level, tag and message, adds any extra attributes
 * from the caller (such as a stack trace), then adds device and app attributes before passing the
 * map to NewRelic.logAttributes.
 */
package com.vallaria.tracrev.newRelic;

import app.util.StringFormatter;

import android.os.Build;

import com.newrelic.agent.android.NewRelic;
import com.vallaria.tracrev.TRACRevApplication;
import com.vallaria.tracrev.util.LogUtil;
import com.vallaria.tracrev.util.NetworkUtil;

import java.util.Map;

public class NewRelicHelper {
    private static final String TAG = NewRelicHelper.class.getSimpleName();

    /**
     * The flag is static and unsynchronized, so start and shutdown decide for the whole process
     * whether log calls reach the agent.
     */
    private static boolean isStarted = false;


    private static void log(String level, String tag, String message, Map<String, String> attr) {

        if (!isStarted) {
            return;
        }

        Map<String, Object> commonAttributes = getCommonAttributes();
        // map holding the level and tag attributes
        Map<String, Object> userAttributes = StringFormatter.mapOf(
                "level", level,
                "tag", tag);

        userAttributes.put("message", message);

        if (attr != null) {
            userAttributes.putAll(attr);
        }

        // The common attributes are added last, so a caller attribute with the same key, such as
        // osVersion or appVersion, is replaced by the device value.
        userAttributes.putAll(commonAttributes);
        NewRelic.logAttributes(userAttributes);
    }

    private static void log(String level, String tag, String message) {

        log(level, tag, message, null);

    }

    public static void logError(String tag, String message) {
        log("ERROR", tag, message);
    }



    /**
     * Only the stack frames are sent, one per line under the stackTrace key; the throwable's own
     * message and any cause are not included.
     */
    public static void logError(String tag, String message, Throwable throwable) {

        StringBuilder stackTrace = new StringBuilder();
        for (StackTraceElement element : throwable.getStackTrace()) {
            stackTrace.append(element.toString()).append("\n");
        }

        log("ERROR", tag, message, StringFormatter.mapOf(
                "stackTrace", stackTrace.toString()));
    }

    private static Map<String, Object> getCommonAttributes() {

        String appVersion = "1.0.5";
        String osVersion = Build.VERSION.RELEASE;
        int sdkVersion = Build.VERSION.SDK_INT;
        String deviceModel = Build.MODEL;

        String networkType = NetworkUtil.getNetworkTypeName();

        Map<String, Object> commonAttributes = StringFormatter.mapOf(
                "appVersion", appVersion);

        commonAttributes.put("osVersion", osVersion);
        commonAttributes.put("sdkVersion", sdkVersion);
        commonAttributes.put("deviceModel", deviceModel);
        commonAttributes.put("networkType", networkType);
        commonAttributes.put("isDebug", Boolean.FALSE);
        return commonAttributes;
    }

    public static void logDebug(String tag, String message) {
        log("DEBUG", tag, message);
    }

    public static void logInfo(String tag, String message) {
        log("INFO", tag, message);
    }

    public static void logWarning(String tag, String message) {
        log("WARN", tag, message);
    }

    public static void shutdownNewRelic() {
        LogUtil.d(TAG, "Call shutdownNewRelic:");
        NewRelic.shutdown();
        isStarted = false;
    }

    public static void startNewRelic() {
        LogUtil.d(TAG, "Call startNewRelic:");
        NewRelic.withApplicationToken("YOUR_NEW_RELIC_APP_TOKEN")
                .withCrashReportingEnabled(true)
                .start(TRACRevApplication.getAppContext());
        isStarted = true;
    }
}
