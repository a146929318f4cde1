package io.selmelor.wovnapp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import app.catalog.LanguageCatalog;
import app.dispatch.ProjectApi;
import app.translation.DataWorker;
import app.translation.TranslationDispatcher;
import app.translation.WovnConfig;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/**
 * Starts the SDK the way the app does (its manifest provider) from a cached copy of
 * wovn/project-data.json, with no network, and serves the SDK's requests on 127.0.0.1 when a test
 * asks for it.
 */
final class WovnTestSupport {

    static String readResource(String name) throws IOException {
        try (InputStream in = WovnTestSupport.class.getClassLoader().getResourceAsStream(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }

    static void setOnline(boolean online) {
        Context context = ApplicationProvider.getApplicationContext();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setDefaultNetworkActive(online);
    }

    /**
     * Writes the cache file, then creates the provider: loadConfig and start. Returns once ready.
     */
    static void startFromCache() throws IOException {
        Context context = ApplicationProvider.getApplicationContext();
        try (OutputStream out = new FileOutputStream(context.getCacheDir() + "/wovn.cache")) {
            out.write(readResource("wovn/project-data.json").getBytes(StandardCharsets.UTF_8));
        }
        setOnline(false);
        Wovn.setLoadStatus(LoadStatus.LOADING);
        Wovn.swapTaskManager(new TranslationDispatcher());
        Wovn.wovnReadySemaphore.drainPermits();
        Robolectric.setupContentProvider(WovnInitProvider.class);
        if (Wovn.getWovnInstance(3000) == null) {
            throw new AssertionError("SDK not ready");
        }
        Wovn.changeLang("en");
        idleUntil(() -> true);
    }

    /** Runs the main looper until the condition holds or 3 s have passed; returns the condition. */
    static boolean idleUntil(BooleanSupplier condition) {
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
        return condition.getAsBoolean();
    }

    /** Leaves no ready SDK behind for the next test class. */
    static void stop() {
        Wovn.setLoadStatus(LoadStatus.LOADING);
        Wovn.swapTaskManager(new TranslationDispatcher());
    }

    /**
     * The WOVN server's two endpoints on 127.0.0.1: project data answered from a body the test
     * sets, reported values recorded as request lines and bodies.
     */
    static final class LocalServer implements AutoCloseable {
        final HttpServer server;
        final List<String> reports = new CopyOnWriteArrayList<>();
        volatile String projectData;

        LocalServer(String projectData) throws IOException {
            this.projectData = projectData;
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/app/project_data/", exchange -> {
                byte[] body = this.projectData.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
            server.createContext("/app/report_values/", exchange -> {
                reports.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + "\n"
                        + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                exchange.sendResponseHeaders(200, -1);
                exchange.close();
            });
            server.start();
            // The SDK's endpoints, as loadConfig builds them, pointed at this server.
            LanguageCatalog endpoints = new LanguageCatalog();
            endpoints.dnsUrl = "http://127.0.0.1:" + server.getAddress().getPort();
            endpoints.eeUrl = endpoints.dnsUrl;
            endpoints.apiToken = WovnConfig.token;
            WovnConfig.projectApi = new ProjectApi(23, endpoints);
            DataWorker.INSTANCE.internalCacheManager = WovnConfig.projectApi;
        }

        @Override
        public void close() {
            server.stop(0);
        }
    }
}
