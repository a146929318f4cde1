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

/**
 * The start, not a test (Surefire skips it by its name): main starts the local backend server and
 * points the app at it, then Robolectric, the host here, launches MainActivity as the launcher
 * does; the splash runs to the web app with the sign-in stand-in (the user allows the app log and
 * the location), the visible texts are printed, and the screen and the menu are saved as
 * target/start.png and target/start-menu.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    public static void main(String[] args) {
        BackendServer backend = null;
        int status;
        try {
            backend = BackendServer.start();
            System.setProperty(AppURL.URL_FORMAT_PROPERTY, backend.urlFormat());
            Result result = new JUnitCore().run(AppStart.class);
            result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
            status = result.wasSuccessful() ? 0 : 1;
        } catch (Exception e) {
            e.printStackTrace();
            status = 1;
        } finally {
            if (backend != null) {
                backend.stop();
            }
        }
        System.exit(status);
    }

    @Test
    public void start() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainActivity.class);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().visible().get();

        long end = System.currentTimeMillis() + 30000;
        while (!(activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main) instanceof WebAppFragment)) {
            if (System.currentTimeMillis() > end) {
                throw new IllegalStateException("the splash did not reach the web app");
            }
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("dialog: " + shadowOf(dialog).getMessage());
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        System.out.println("main screen:");
        printTexts(root);
        save(root, "target/start.png");
        ((androidx.drawerlayout.widget.DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(android.view.Gravity.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("menu:");
        printTexts(activity.findViewById(R.id.drawer));
        save(root, "target/start-menu.png");
    }

    private static void save(View root, String file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file);
    }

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
