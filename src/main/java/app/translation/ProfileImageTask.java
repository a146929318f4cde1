/*
 * Runs on its own thread for one screen. It sleeps for the requested delay, then takes that
 * screen's lock from the shared map and checks the conditions again. After that it captures the
 * view, uploads the file and records the screen. Because tasks for one screen hold the same lock,
 * a non-forced task that waits behind a successful upload finds the screen in reportedScreens and
 * returns. Exceptions are logged and not rethrown, and the finally block releases the lock once it
 * has been taken.
 */
package app.translation;

import android.view.View;

import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import io.selmelor.wovnapp.Wovn;

import java.io.File;
import java.util.concurrent.locks.ReentrantLock;

public final class ProfileImageTask implements Runnable {

    /**
     * Values passed in by reportProfileImage, read once at the start of run.
     */
    public final ImageViewReportService service;
    public final String screenName;
    public final View view;
    public final int delayMillis;
    public final boolean forceReport;

    public ProfileImageTask(ImageViewReportService reportImageViewService, String screenName, View view, int delayMillis, boolean forceReport) {
        this.service = reportImageViewService;
        this.screenName = screenName;
        this.view = view;
        this.delayMillis = delayMillis;
        this.forceReport = forceReport;
    }

    @Override
    public final void run() {
        ImageViewReportService reportImageViewService = this.service;
        String screenName = this.screenName;
        View view = this.view;
        int delayMillis = this.delayMillis;
        boolean forceReport = this.forceReport;

        ReentrantLock mutex = null;
        try {
            try {
                // An interrupt during this sleep goes to the catch below, and nothing is reported.
                Thread.sleep(delayMillis);

                mutex = (ReentrantLock) reportImageViewService.locks.get(screenName);
                // There is no entry after an earlier task for this screen uploaded and removed it.
                // The method returns before locking, so mutex stays null and finally unlocks
                // nothing.
                if (mutex == null) {
                    return;
                }

                // Blocks until any other task for this screen releases the lock. Each return after
                // this point still passes through finally, which unlocks.
                mutex.lock();

                if (WovnConfig.projectApi == null) {
                    return;
                }

                // Only report while the current language is the source language
                if (WovnConfig.languageList != null) {
                    // The check applies only when languageList is set. A null source language also
                    // stops the report.
                    String langCode = (String) WovnConfig.languageList.sourceLanguage;
                    if (langCode == null || !langCode.equals(Wovn.getCurrentLangCode())) {
                        return;
                    }
                }

                // Checked again under the lock, because a task that ran while this one slept or
                // waited may have uploaded the screen.
                if (!forceReport && reportImageViewService.reportedScreens.contains(screenName)) {
                    return;
                }

                String logMsg = "ImageViewReportService: checkConditionsThenReportProfileImage: starting to capture and " +
                        "upload screenshot: " +
                        "screenName: " + screenName + ": view: " + view + ": mutex: " + mutex;
                if (WovnConfig.logLevel <= 1) LogInstrumentation.d("WOVN", logMsg);
                File viewFile = ImageViewReportService.captureViewToFile(view);
                // A null file means nothing was captured or saved. The screen stays unreported and
                // its lock stays in the map, so a later request can try again.
                if (viewFile != null) {
                    WovnConfig.projectApi.uploadScreenshot(viewFile, screenName);
                    viewFile.delete();
                    reportImageViewService.reportedScreens.add(screenName);
                    reportImageViewService.locks.remove(screenName);
                }
            } catch (Exception e) {
                String logMsg = "ImageViewReportService: checkConditionsThenReportProfileImage: Error: " +
                        "screenName: " + screenName + ": view: " + view + ": Error: " + e.getMessage();
                // Uses error level with threshold 4, so it is logged in settings where the debug
                // messages gated at 1 are not.
                if (WovnConfig.logLevel <= 4) LogInstrumentation.e("WOVN", logMsg);
            }
        } finally {
            if (mutex != null) {
                mutex.unlock();
            }
        }
    }
}
