/*
 * Rebuilds process-wide SDK state before each test and brings the SDK up through WovnInitProvider,
 * as the manifest would, from a cache file it writes itself. In startFromCache the singletons are
 * reset, the cache file written and the network marked inactive before the provider is created.
 * Wovn's status, dispatcher and ready semaphore are reset just before the provider, so the wait
 * that follows concerns this start. idleUntil is the tests' shared way to let main-looper work run
 * and poll for its effects.
 */
package io.selmelor.wovnapp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import app.translation.HttpConnectionManager;
import app.translation.TranslationDispatcher;
import app.translation.Translator;
import app.translation.UserPermissions;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/**
 * Starts the SDK the way the app does (its manifest provider) from a cached copy of
 * wovn/project-data.json, with no network.
 */
final class WovnTestSupport {

    /**
     * Reads a classpath resource whole as UTF-8 text; a missing resource gives a null stream, and
     * the transferTo call then throws.
     */
    private static String readResource(String name) throws IOException {
        try (InputStream in = WovnTestSupport.class.getClassLoader().getResourceAsStream(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }

    /**
     * Writes the cache file, then creates the provider: loadConfig and start. Returns once ready.
     */
    static void startFromCache() throws IOException {
        // Reset first, so translations an earlier test left in Translator's maps are gone before
        // the start below reads the file.
        resetProcessState();
        Context context = ApplicationProvider.getApplicationContext();
        // Overwritten on every start, in the app's cache directory, before the provider exists to
        // read it.
        try (OutputStream out = new FileOutputStream(context.getCacheDir() + "/wovn.cache")) {
            out.write(readResource("wovn/project-data.json").getBytes(StandardCharsets.UTF_8));
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Set before the provider is created, so the start already sees no active default network.
        shadowOf(manager).setDefaultNetworkActive(false);
        Wovn.setLoadStatus(LoadStatus.LOADING);
        // A new dispatcher each start, so no dispatcher object is shared between tests.
        Wovn.swapTaskManager(new TranslationDispatcher());
        // Removes permits an earlier start left, so getWovnInstance below waits for this one.
        Wovn.wovnReadySemaphore.drainPermits();
        Robolectric.setupContentProvider(WovnInitProvider.class);
        // Gives the start up to 3000 ms; null means it was not ready in time, and the test fails
        // before its body runs.
        if (Wovn.getWovnInstance(3000) == null) {
            throw new AssertionError("SDK not ready");
        }
        // Every test begins in English; idleUntil(() -> true) idles the main looper once and
        // returns true at once, letting that change run.
        Wovn.changeLang("en");
        idleUntil(() -> true);
    }

    /** Runs the main looper until the condition holds or 3 s have passed; returns the condition. */
    static boolean idleUntil(BooleanSupplier condition) {
        // Each pass idles the looper, tests the condition and sleeps 10 ms, until 3000 ms have
        // gone; an interrupted sleep ends the wait with false and no last test.
        long end = System.currentTimeMillis() + 3000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return false;
            }
        } while (System.currentTimeMillis() < end);
        // Once past the deadline, the condition is tested one last time without idling.
        return condition.getAsBoolean();
    }

    /**
     * The SDK's process-wide states as a new app process has them: nothing decided, not limited, no
     * translations loaded.
     */
    static void resetProcessState() {
        UserPermissions.instance.reportPermission = 1;
        UserPermissions.instance.errorReportPermission = 1;
        HttpConnectionManager.INSTANCE.limitedConnectionMode = Boolean.FALSE;
        // The maps are cleared in place, not replaced, so the Translator keeps the same map
        // objects; knownDestinations is emptied the same way.
        Translator translator = Translator.instance;
        for (Map<?, ?> loaded : Arrays.asList(translator.translationCache, translator.globalPublishedTranslations,
                translator.globalPublishedWildcards, translator.pagePublishedTranslations, translator.globalSavedTranslations,
                translator.globalSavedWildcards, translator.pageSavedTranslations)) {
            loaded.clear();
        }
        translator.knownDestinations.clear();
    }

    /** Leaves no ready SDK and no changed process-wide state behind for the next test class. */
    static void stop() {
        // The same resets as before a start, without starting, so the next class's tests begin
        // from an SDK that is not ready.
        Wovn.setLoadStatus(LoadStatus.LOADING);
        Wovn.swapTaskManager(new TranslationDispatcher());
        resetProcessState();
    }
}
