/*
 * Shared state is set in a fixed order: WovnConfig.transportRuntime first, then the loaded data,
 * then Wovn.taskManager.wovnInstance, the dispatcher thread and the load status. Only after that
 * are waiters on Wovn.wovnReadySemaphore released. Cached data is loaded in mode 1 and server data
 * in mode 2. A cache hit lets waiters go before any network call, and the server refresh follows
 * afterwards. The report schedule is set up only after a successful start.
 */
package io.selmelor.wovnapp;

import android.content.Context;

import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import app.dispatch.DispatchTask;
import app.report.ReportHelper;
import app.translation.DataWorker;
import app.translation.HttpConnectionManager;
import app.translation.WovnConfig;
import app.translation.WovnInstance;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import wovn.settings.BundleHolder;

/**
 * Starts the SDK, on its own thread, after loadConfig. It loads the cached project data,
 * creates the instance, starts the dispatcher and marks the SDK ready. It then fetches fresh data
 * from the server if it was online and not limited when it began, and sends reports at every
 * report interval.
 * Without cached data the server's data is waited for; without any data the SDK stays LOADING.
 */
public final class WovnStartTask implements Runnable {
    public final Context context;

    public WovnStartTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        // Its network check decides mayFetch, and it also backs the report runtime created below.
        BundleHolder network = new BundleHolder(context, 8, Boolean.TRUE);
        // Whether the server may be asked is decided once, as the start begins.
        boolean mayFetch = !HttpConnectionManager.INSTANCE.limitedConnectionMode && network.isNetworkAvailable(true);
        // This stays false when the data came from the cache, and that is what allows the second
        // fetch after the release.
        boolean fromServer = false;
        try {
            // The runtime is created before any data is loaded, so ReportSettings and
            // SendReportsTask find it even when the start ends early.
            WovnConfig.transportRuntime = new ReportHelper(network);
            JSONObject json = readCacheFile();
            // The server is asked here only when the cache gave nothing; with a cache hit the
            // fetch waits until after the release, so waiters are not held up by the network.
            if (json.length() == 0 && mayFetch) {
                json = DataWorker.INSTANCE.fetchProjectData();
                fromServer = json.length() > 0;
            }
            if (json.length() > 0) {
                // For example, a cache hit loads in mode 1, while an empty cache followed by a
                // non-empty server answer loads in mode 2.
                Wovn.loadFromJson(json, fromServer ? 2 : 1);
            }
            // Readiness is judged by WovnConfig.languageList and not by json; a null list ends the
            // start with no instance, dispatcher or reporter, and the finally block still releases
            // waiters.
            if (WovnConfig.languageList == null) {
                if (WovnConfig.logLevel <= 3) {
                    LogInstrumentation.w("WOVN", "WovnStartTask: no project data could be loaded");
                }
                return;
            }
            WovnInstance instance = new WovnInstance();
            // The instance is assigned before the dispatcher starts, so anything reading
            // taskManager.wovnInstance finds it from then on.
            Wovn.taskManager.wovnInstance = instance;
            Thread dispatcher = new Thread(new DispatchTask(instance, 18, Wovn.taskManager), "WovnDispatcher");
            // As a daemon thread the dispatcher does not keep the JVM alive.
            dispatcher.setDaemon(true);
            dispatcher.start();
            // The status is set before the release in the finally block, so a waiter that wakes
            // sees LOADED or CACHED.
            Wovn.setLoadStatus(fromServer ? LoadStatus.LOADED : LoadStatus.CACHED);
        } finally {
            // Waiters recheck the load status, so they are let go also when nothing was loaded.
            Wovn.wovnReadySemaphore.release(1000000);
        }

        // This branch is reached only after a cache load, because an empty cache with no server
        // data returned earlier; fresh data then moves the status from CACHED to LOADED, and an
        // empty answer leaves CACHED.
        if (!fromServer && mayFetch) {
            JSONObject json = DataWorker.INSTANCE.fetchProjectData();
            if (json.length() > 0) {
                Wovn.loadFromJson(json, 2);
                Wovn.setLoadStatus(LoadStatus.LOADED);
            }
        }
        int interval = ReportSettings.getReportInterval();
        // The factory names the thread and marks it as a daemon so the reporter never keeps the
        // JVM alive.
        ScheduledExecutorService reporter = Executors.newSingleThreadScheduledExecutor(runnable -> {
            Thread thread = new Thread(runnable, "WovnReporter");
            thread.setDaemon(true);
            return thread;
        });
        // With the 60-second interval, the first pass runs 60 s after this point and each later
        // pass starts 60 s after the previous one ends.
        reporter.scheduleWithFixedDelay(new SendReportsTask(), interval, interval, TimeUnit.SECONDS);
    }

    private JSONObject readCacheFile() {
        // The file lives in the app's cache directory, which the system may clear; the start then
        // falls back to the server.
        File cacheFile = new File(context.getCacheDir(), "wovn.cache");
        if (cacheFile.exists()) {
            try (FileInputStream stream = new FileInputStream(cacheFile)) {
                return DataWorker.readStreamAsJson(stream);
            } catch (IOException e) {
                // A read error is logged and then treated like a missing file.
                if (WovnConfig.logLevel <= 3) {
                    LogInstrumentation.w("WOVN", "WovnStartTask: cannot read wovn.cache: " + e);
                }
            }
        }
        // An empty object stands for no cache, and callers test it with length() == 0.
        return new JSONObject();
    }
}
