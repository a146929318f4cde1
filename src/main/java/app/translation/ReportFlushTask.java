/*
 * Runs on its own thread to queue one report record in the owner's shared sets and then send
 * whatever queued records the settings allow. Under the owner's lock it adds the record to the
 * error or analytics set. It sends and clears the error set when reporting is enabled, error
 * reporting is enabled and the permission check passes, then does the same for the analytics set
 * under the analytics flag. Records in a category that is switched off stay queued for a later
 * run.
 */
package app.translation;

import app.settings.ProjectSettings;

import io.selmelor.wovnapp.WovnPermission;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public final class ReportFlushTask implements Runnable {
    public final UserAnalytics owner;
    @SuppressWarnings("rawtypes")
    public final HashMap data;
    public final boolean isError;

    @SuppressWarnings("rawtypes")
    public ReportFlushTask(UserAnalytics owner, HashMap data, boolean isError) {
        this.owner = owner;
        this.data = data;
        this.isError = isError;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public final void run() {
        // Held across every send, so another run blocks until this run's posts are done.
        owner.lock.lock();
        HashMap data = this.data;
        HashSet errorReports = this.owner.errorReports;
        HashSet analyticsRecords = this.owner.analyticsRecords;

        // A null record only triggers a flush. A new record is dropped once both sets together
        // hold 10000, e.g. 6000 errors plus 4000 analytics records.
        if (data != null && errorReports.size() + analyticsRecords.size() < 10000) {
            if (isError) errorReports.add(data);
            else analyticsRecords.add(data);
        }

        ProjectSettings settings = WovnConfig.projectSettings;
        if (settings != null && settings.reportEnabled
                && settings.errorReportEnabled
                && UserPermissions.isPermitted(WovnPermission.error)) {
            for (Map record : (HashSet<Map>) errorReports) {
                UserAnalytics.sendRecord(this.owner, record);
            }
            // Cleared even if a send failed, because sendRecord logs its own exceptions and
            // returns normally.
            errorReports.clear();
        }

        ProjectSettings projectSettings = WovnConfig.projectSettings;
        if (projectSettings != null && projectSettings.reportEnabled
                && projectSettings.analyticsEnabled
                && UserPermissions.isPermitted(WovnPermission.error)) {
            for (Map record : (HashSet<Map>) analyticsRecords) {
                UserAnalytics.sendRecord(this.owner, record);
            }
            analyticsRecords.clear();
        }
        this.owner.lock.unlock();
    }
}
