/*
 * Turns the ID names listed under one screen key of a JSON object into a set of integer resource
 * IDs from the app package, logging each mapping at verbose level. It needs WovnConfig.appContext
 * to be set. It also exposes two static collections, a HashSet and a HashMap, that start empty.
 */
package app.translation;

import android.content.Context;
import android.content.res.Resources;

import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class IgnoredIdResolver {
    public static final HashSet ignoredIds = new HashSet();
    public static final HashMap ignoredIdsByScreen = new HashMap();

    /**
     * Duplicate names collapse into one entry. A missing key or a non-string element makes
     * org.json throw JSONException, which reaches the caller unwrapped.
     */
    public static HashSet collectIgnoredIds(String screenName, JSONObject ignoreIds) {
        Context context = WovnConfig.appContext;
        Resources res = context.getResources();
        try {
            JSONArray ids = ignoreIds.getJSONArray(screenName);
            HashSet result = new HashSet();
            int count = ids.length();
            int index = 0;
            while (index < count) {
                String idName = ids.getString(index);
                // getIdentifier returns 0 for an unknown name, and that 0 is still added to the
                // result, so the set can contain 0.
                int resId = res.getIdentifier(idName, "id", context.getPackageName());
                String resIdHex;
                String logMsg;
                if (resId == 0) {
                    resIdHex = "-";
                } else {
                    // For example, 2131361810 is logged as "0x7f0a0012", and an unresolved name is
                    // logged as "-".
                    resIdHex = String.format("0x%x", Integer.valueOf(resId));
                }
                // A null screenName only changes the log text.
                if (screenName == null) {
                    logMsg = "Ignore set by ID: " + idName + "(" + resIdHex + ") for commons";
                    // Verbose messages appear only at logLevel 0 or lower.
                    if (WovnConfig.logLevel <= 0) {
                        LogInstrumentation.v("WOVN", logMsg);
                    }
                } else {
                    logMsg = StringHelper.buildFiveStrings("Ignore set by ID: ", idName, "(", resIdHex, ") for ScreenName: ").append(screenName).toString();
                    if (WovnConfig.logLevel <= 0) {
                        LogInstrumentation.v("WOVN", logMsg);
                    }
                }
                result.add(resId);
                index++;
            }
            return result;
        } catch (Throwable thrown) {
            // rethrow is declared to return RuntimeException so this line compiles as a throw, but
            // the call itself throws the original Throwable.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the cast is unchecked at runtime
        // and the original exception propagates as it is.
        throw (T) thrown;
    }
}
