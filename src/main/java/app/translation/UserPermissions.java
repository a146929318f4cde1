/*
 * Holds the user's consent for report and error reporting as integer codes and answers whether
 * each kind is allowed. setPermission stores 3 for enabled or 2 for disabled. It persists the
 * choice as the string "true" or "false" and runs side effects: denying report clears the queued
 * screen reports, and granting error triggers an analytics report. isPermitted checks the stored
 * codes only in operating mode. Outside operating mode every kind is allowed.
 */
package app.translation;

import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import app.report.ReportHelper;
import io.selmelor.wovnapp.WovnPermission;
import app.storage.ReportStore;

import java.util.HashMap;

public final class UserPermissions {

    /**
     * The static block sets both codes to 1, so in operating mode nothing is permitted until
     * setPermission enables it.
     */
    public static final UserPermissions instance;

    static {
        UserPermissions permissions = new UserPermissions();
        permissions.reportPermission = 1;
        permissions.errorReportPermission = 1;
        instance = permissions;
    }

    public int reportPermission;
    public int errorReportPermission;

    public static boolean isPermitted(WovnPermission permission) {
        // 3: always, 2: denied, 1: initial
        boolean isOperatingMode = true;
        if (WovnConfig.projectSettings != null) {
            isOperatingMode = WovnConfig.projectSettings.operatingMode;
        }

        switch (permission) {
            case report:
                // Example: in operating mode with isTestMode false and code 1, this returns false.
                // After setPermission(report, true) the code is 3 and it returns true.
                return !isOperatingMode || WovnConfig.isTestMode || getPermission(permission) == 3;

            case error:
                return !isOperatingMode || getPermission(permission) == 3;

            case all:
                // all is permitted only when both report and error are.
                return isPermitted(WovnPermission.report) && isPermitted(WovnPermission.error);

            default:
                return false;
        }
    }

    public static int getPermission(WovnPermission permission) {
        switch (permission) {
            case report:
                return instance.reportPermission;

            case error:
                return instance.errorReportPermission;

            default:
                // all and any other value return 1, so getPermission(all) never returns 3.
                return 1;
        }
    }

    public static void setPermission(WovnPermission permission, boolean enable) {
        switch (permission) {
            case report:
                // 0 => 2: Denied
                // 1 => 3: Always
                instance.reportPermission = enable ? 3 : 2;
                if (!enable && WovnConfig.transportRuntime != null) {
                    ReportHelper reporter = WovnConfig.transportRuntime;
                    ReportStore state = (ReportStore) reporter.state;
                    // Clears the queued screen reports while holding the store's lock, so threads
                    // that use the map under the same lock never see it half cleared.
                    synchronized (state.lock) {
                        ((HashMap) state.screenReports).clear();
                    }
                }
                WovnConfig.saveSetting("report_permission", Boolean.toString(enable));
                break;

            case error:
                instance.errorReportPermission = enable ? 3 : 2;
                if (enable) {
                    // Granting error consent sends a report at once.
                    UserAnalytics.instance.report(null, false);
                }
                WovnConfig.saveSetting("error_report_permission", Boolean.toString(enable));
                break;

            case all:
                // Runs error and then report. Each inner call saves its own setting and logs, so
                // one call with all writes two settings and three log lines.
                setPermission(WovnPermission.error, enable);
                setPermission(WovnPermission.report, enable);
                break;

            default:
                break;
        }

        String logMsg = String.format("UserPermissions: setPermission: permission: " + permission + "; enable: %s", enable);
        if (WovnConfig.logLevel <= 0) LogInstrumentation.v("WOVN", logMsg);
    }
}
