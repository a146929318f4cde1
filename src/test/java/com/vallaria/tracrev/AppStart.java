/*
 * Drives one run of the whole app under Robolectric and reports what it shows. main runs the
 * single test method through JUnitCore, and start brackets the run with the two local servers.
 * show points the app's URLs and the SDK's settings at those servers before anything starts, then
 * launches the activity. It polls the main looper until the web app fragment is in place,
 * answering each showing alert dialog with its positive button. printTexts then walks the view
 * tree and save draws the decor view to a PNG, once for the main screen and once with the drawer
 * open.
 */
package com.vallaria.tracrev;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.vallaria.tracrev.activity.MainActivity;
import com.vallaria.tracrev.appdef.AppURL;
import com.vallaria.tracrev.ui.webapp.WebAppFragment;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.FileOutputStream;

import backend.BackendServer;
import io.selmelor.wovnapp.Wovn;
import io.selmelor.wovnapp.WovnInitProvider;
import translationserver.TranslationServer;

/**
 * The start, not a test (Surefire skips it by its name): under Robolectric, the host here, it
 * starts the local backend and translation servers, points the app and the translation SDK at them
 * (the SDK starts as the manifest's provider starts it), launches MainActivity as the launcher
 * does, runs the splash to the web app with the sign-in stand-in (the user allows the app log and
 * the location), prints the visible texts, and saves the screen and the menu as target/start.png
 * and target/start-menu.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * The exit code is 0 only when every test passed; before exiting, each failure's stack trace
     * goes to standard error.
     */
    public static void main(String[] args) {
        Result result = new JUnitCore().run(AppStart.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        BackendServer backend = BackendServer.start();
        TranslationServer translation = TranslationServer.start();
        // The finally block stops both servers whether show returns normally or throws.
        try {
            show(backend, translation);
        } finally {
            backend.stop();
            translation.stop();
        }
    }

    private static void show(BackendServer backend, TranslationServer translation) throws Exception {
        // The backend's URL format must be in place before the activity is built, so every URL the
        // app forms leads to the local backend.
        System.setProperty(AppURL.URL_FORMAT_PROPERTY, backend.urlFormat());
        Application app = ApplicationProvider.getApplicationContext();
        // commit writes the preferences synchronously, so bulk_settings from the translation
        // server is stored before the provider below starts the SDK.
        app.getSharedPreferences("WOVN_SETTINGS_BUNDLE", 0).edit().putString("bulk_settings", translation.bulkSettings()).commit();
        // Starting the content provider here is what starts the SDK, as the manifest's provider
        // would on a device.
        Robolectric.setupContentProvider(WovnInitProvider.class);
        // A null instance means the SDK never came up, and the run stops before the app is
        // launched.
        if (Wovn.getWovnInstance(5000) == null) {
            throw new IllegalStateException("the translation SDK did not start");
        }
        // With both location permissions granted up front, the splash does not stop to ask for
        // them.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainActivity.class);
        // setup moves the activity through its start-up callbacks and visible attaches its window,
        // so the decor view has a size when save draws it.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().visible().get();

        // The splash gets 30 seconds (30000 ms) to reach WebAppFragment. Each pass answers a
        // dialog, runs the queued main-looper work, and sleeps 20 ms so that replies from the
        // servers' threads can arrive.
        long end = System.currentTimeMillis() + 30000;
        while (!(activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main) instanceof WebAppFragment)) {
            if (System.currentTimeMillis() > end) {
                throw new IllegalStateException("the splash did not reach the web app");
            }
            // The latest alert dialog stays the latest even after it is dismissed, so isShowing
            // keeps an already answered dialog from being clicked again.
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("dialog: " + shadowOf(dialog).getMessage());
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One more idle lets the fragment's queued work finish before the texts are read.
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        System.out.println("main screen:");
        printTexts(root);
        save(root, "target/start.png");
        ((androidx.drawerlayout.widget.DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(android.view.Gravity.START, false);
        // The drawer was opened with animation off, so this single idle leaves it fully open for
        // the screenshot.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("menu:");
        printTexts(activity.findViewById(R.id.drawer));
        // The whole decor view is drawn again, now with the drawer lying over the main screen.
        save(root, "target/start-menu.png");
    }

    /**
     * Draws the view into an ARGB_8888 bitmap of its current size and writes it to a path relative
     * to the working directory. The quality of 100 has no effect for PNG, which is lossless. A
     * view that was never laid out has width or height 0, and createBitmap throws for that.
     */
    private static void save(View root, String file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file);
    }

    /**
     * Prints the text of every visible TextView, depth first in child order, and skips empty
     * texts. A view that is not VISIBLE hides its whole subtree, because its children are never
     * visited.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
