/*
 * Carries an untyped target whose class must match kind, because the casts in onInstanceReady
 * throw ClassCastException otherwise. Both entry points, the callback and the task, run the same
 * switch, and run always returns null. A kind outside 4 to 7 does nothing.
 */
package io.selmelor.wovnapp;

import android.app.AlertDialog;
import android.view.View;

import com.bumptech.glide.util.Util;

import app.swapper.Swapper;
import app.translation.InstanceCallback;
import app.translation.InstanceTask;
import app.translation.WovnInstance;
import app.translation.WovnViewManager;

/**
 * A job for the dispatcher, chosen by kind: 4 translates an AlertDialog and 5 an androidx AlertDialog
 * under the screen "Alert", 6 runs a queued task, and 7 undoes the translation of a view that has
 * just been ignored. As a task it runs the same job.
 */
public final class TaskWrapper implements InstanceCallback, InstanceTask {
    public final int kind;
    public final Object target;

    public TaskWrapper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onInstanceReady(WovnInstance wovnInstance) {
        switch (kind) {
            case 4:
                WovnInstance.translateAlert((AlertDialog) target, "Alert");
                break;
            case 5:
                WovnInstance.translateAlert((androidx.appcompat.app.AlertDialog) target, "Alert");
                break;
            // The queued task runs on the calling thread with the same instance, and its result is
            // dropped.
            case 6:
                ((InstanceTask) target).run(wovnInstance);
                break;
            case 7:
                // The undo is posted to the UI thread because it rewrites view text, which Android
                // allows only there.
                Util.postOnUiThread(() -> undo(wovnInstance, (View) target));
                break;
            default:
                break;
        }
    }

    @Override
    public Object run(WovnInstance wovnInstance) {
        // The task form gives no result of its own.
        onInstanceReady(wovnInstance);
        return null;
    }

    // Writes the source texts back: mode 6 skips the ignore check and reports nothing.
    private static void undo(WovnInstance wovnInstance, View view) {
        Swapper swapper = wovnInstance.swapper;
        // The screen is looked up by the view's id in the swapper's map; a view with no recorded
        // screen is handled under DefaultScreen.
        String screenName = swapper.viewScreens.get(WovnViewManager.INSTANCE.getViewId(view));
        // The target language is the source language, so the view ends up showing its untranslated
        // texts.
        swapper.translateView((String) wovnInstance.languageList.sourceLanguage, view,
                screenName != null ? screenName : "DefaultScreen", 6);
    }
}
