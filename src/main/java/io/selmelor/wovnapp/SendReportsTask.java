/*
 * Run by WovnStartTask's scheduled reporter once per report interval.
 */
package io.selmelor.wovnapp;

import app.report.ReportHelper;
import app.translation.WovnConfig;

/**
 * Sends the source values waiting in the report runtime.
 */
public final class SendReportsTask implements Runnable {

    @Override
    public void run() {
        // The field is read once into a local so the check and the call see the same object; while
        // no runtime exists, a pass does nothing.
        ReportHelper transportRuntime = WovnConfig.transportRuntime;
        if (transportRuntime != null) {
            transportRuntime.sendReports();
        }
    }
}
