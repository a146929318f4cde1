/*
 * Decides whether a screen's view should be screenshotted, hands the work to a background
 * ProfileImageTask, and supplies the capture routine that task calls. The two collections are
 * shared with the tasks. A screen gets a ReentrantLock in locks before its task starts. The task
 * adds the screen to reportedScreens after a successful upload, and from then on only forced
 * requests start new work for it. captureViewToFile renders the view into an ARGB bitmap and
 * writes it as a PNG in the app's external documents directory.
 */
package app.translation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

public final class ImageViewReportService {

    /**
     * One shared instance, so every task for every screen sees the same reportedScreens and locks.
     */
    public static final ImageViewReportService instance = new ImageViewReportService();

    /**
     * Screen names already uploaded. It is synchronized because tasks add to it from their own
     * threads while callers read it.
     */
    public final Set reportedScreens = Collections.synchronizedSet(new HashSet());
    /**
     * Maps a screen name to the lock that makes tasks for that screen run one at a time. A task
     * removes the entry after a successful upload.
     */
    public final ConcurrentHashMap locks = new ConcurrentHashMap();

    public final void reportProfileImage(String screenName, View view, int delayMillis, boolean forceReport) {
        String logMsg = "ImageViewReportService: reportProfileImage: screenName: " +
                screenName + ", delayMillisec: " + delayMillis + ", forceReport: " + forceReport;
        if (WovnConfig.logLevel <= 1) LogInstrumentation.d("WOVN", logMsg);
        if (view != null && WovnConfig.isTranslationActive() && WovnConfig.projectSettings != null && WovnConfig.projectSettings.reportPageProfileImage) {
            // forceReport skips the already-reported check. The task checks again after its delay,
            // because another task may have finished in between.
            if (forceReport || !reportedScreens.contains(screenName)) {
                // putIfAbsent keeps any existing lock, so overlapping requests for one screen
                // share it. A task that finds no entry returns without reporting.
                locks.putIfAbsent(screenName, new ReentrantLock());

                (new Thread(new ProfileImageTask(this, screenName, view, delayMillis, forceReport))).start();
            }
        } else {
            // Reached when any one of the four conditions fails. It logs each input so the failing
            // one can be seen.
            logMsg = "ImageViewReportService: reportProfileImage: Cannot report profile image: " +
                    "\n\t\tscreenName: " + screenName +
                    "\n\t\tview: " + view +
                    "\n\t\tisRunningWithAppOperatorMode: " + WovnConfig.isTranslationActive() +
                    "\n\t\tprojectData: " + WovnConfig.projectSettings +
                    "\n\t\tprojectData.getReportPageProfileImage(): " + (WovnConfig.projectSettings == null ? "null" : WovnConfig.projectSettings.reportPageProfileImage);

            if (WovnConfig.logLevel <= 1) LogInstrumentation.d("WOVN", logMsg);
        }
    }

    // Draws the view into a bitmap and saves it as a PNG; returns null if nothing was saved
    public static File captureViewToFile(View view) {
        File file = null;
        Bitmap capturedImage = null;
        // An unmeasured view has width or height 0, and createBitmap rejects zero sizes. Here the
        // capture is skipped and null is returned.
        if (view != null && view.getWidth() != 0 && view.getHeight() != 0) {
            capturedImage = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(capturedImage);
            // Renders the view and its children onto the canvas, which writes into capturedImage.
            view.draw(canvas);
            String logMsg = "ImageViewReportService: captureViewBitmap: captured: view: " + view;
            if (WovnConfig.logLevel <= 1) LogInstrumentation.d("WOVN", logMsg);
        }
        Context context = WovnConfig.appContext;
        if (context != null && capturedImage != null) {
            // getExternalFilesDir returns null when external storage is unavailable. In that case
            // no file is written.
            File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
            if (storageDir != null) {
                // The name is the current time in milliseconds; a call at millisecond 123456
                // writes 123456.png in that directory.
                String savedFilePath = storageDir.getAbsolutePath() + "/" + System.currentTimeMillis() + ".png";
                File savedFile = new File(savedFilePath);
                savedFile.deleteOnExit();
                try (FileOutputStream out = new FileOutputStream(savedFile)) {
                    // PNG is lossless, so the quality value of 100 has no effect on the output.
                    capturedImage.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                    out.close();
                    String logMsg = "ImageViewReportService: saveBitmapToFile: saved file: filePath: " + savedFilePath;
                    if (WovnConfig.logLevel <= 1) LogInstrumentation.d("WOVN", logMsg);
                    // file is set only after the write succeeds, so any exception above leaves the
                    // method returning null.
                    file = savedFile;
                } catch (Exception e) {
                    String logMsg = "ImageViewReportService: saveBitmapToFile: failed to safe file: filePath: " + savedFilePath + ": e: " + e;
                    if (WovnConfig.logLevel <= 1) LogInstrumentation.d("WOVN", logMsg);
                }
            }
        }

        return file;
    }
}
