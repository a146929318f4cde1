package com.newrelic.agent.android;

import app.report.ReportHelper;
import app.translation.WovnConfig;

/**
 * Kind 3 sends the source values waiting in the report runtime.
 */
public final class a_2 implements Runnable {

    public a_2(int kind) {
    }

    @Override
    public void run() {
        ReportHelper transportRuntime = WovnConfig.transportRuntime;
        if (transportRuntime != null) {
            transportRuntime.sendReports();
        }
    }
}
