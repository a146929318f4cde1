/*
 * Static report settings: a fixed interval that WovnStartTask schedules with, and a readiness test
 * on WovnConfig.transportRuntime.
 */
package io.selmelor.wovnapp;

import app.report.ReportHelper;
import app.translation.WovnConfig;

public final class ReportSettings {

    private ReportSettings() {
    }

    /**
     * The text of a push message: the message itself, null for null.
     */
    public static String extractMessage(String data) {
        return data;
    }

    /**
     * Seconds between two report passes of the report runtime.
     */
    public static int getReportInterval() {
        // WovnStartTask uses this value both as the first delay and as the delay between passes.
        return 60;
    }

    /**
     * True when the report runtime exists and all its conditions hold now.
     */
    public static boolean isWillReport() {
        // The shared field is read once into a local, so the null check and the call use the same
        // object even if another thread replaces the field.
        ReportHelper transportRuntime = WovnConfig.transportRuntime;
        return transportRuntime != null && transportRuntime.areAllReportConditionsSatisfied();
    }
}
