/*
 * A thread that acquires the semaphore after submitting this task waits until the refresh ends,
 * whether or not data arrived.
 */
package io.selmelor.wovnapp;

import app.translation.DataWorker;
import app.translation.Translator;

import java.util.concurrent.Semaphore;

import org.json.JSONObject;

/**
 * Fetches the latest project data from the server, loads it, and then releases the
 * semaphore, also when the fetch failed.
 */
public final class TranslatorRefreshTask implements Runnable {
    public final Semaphore semaphore;

    public TranslatorRefreshTask(Translator translator, Semaphore semaphore) {
        this.semaphore = semaphore;
    }

    @Override
    public void run() {
        try {
            JSONObject json = DataWorker.INSTANCE.fetchProjectData();
            // An empty object means nothing came back, so the data already loaded stays as it is.
            if (json.length() > 0) {
                // Mode 2 is the same mode WovnStartTask passes for data fetched from the server.
                Wovn.loadFromJson(json, 2);
            }
        } finally {
            semaphore.release();
        }
    }
}
