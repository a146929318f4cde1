/*
 * Each instance carries a kind, a target and an argument, and the chosen branch casts them to the
 * types it expects, so a mismatched pairing fails with ClassCastException when the task runs. The
 * run branches hand menus, dialogs, views or a client function to a WovnInstance. execute instead
 * reaches an Uploader's event store or metrics store and returns null in every branch.
 */
package app.translation;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Menu;
import android.view.View;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import io.selmelor.wovnapp.WovnAsyncFunction;
import io.selmelor.wovnapp.WovnClient;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.eventstore.SQLiteEventStore;
import app.metrics.LogEventDropReason;

import upload.Uploader;

/**
 * Several tasks chosen by kind. run translates a menu, dialog or view, or runs a client
 * function. execute deletes stored events for kind 8 and records dropped events otherwise.
 */
public final class WovnActionTask implements InstanceTask, SynchronizationGuard.CriticalSection {
    public final Object argument;
    public final Object target;
    public final int kind;

    public WovnActionTask(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Builds kind 5, where the function is later run with a client bound to the given screen name.
     */
    public WovnActionTask(String screenName, WovnAsyncFunction function) {
        kind = 5;
        argument = screenName;
        target = function;
    }

    @Override
    public Object run(WovnInstance instance) {
        switch (kind) {

        case 0:
            instance.translateMenu(((Menu) target), ((String) argument), 3, null);
            break;

        case 1:
            Activity activity = (Activity) argument;
            String screenName;
            androidx.appcompat.app.AlertDialog compatDialog = (androidx.appcompat.app.AlertDialog) target;

            // Without an activity the screen name falls back to "Alert"; with one it is the
            // activity's simple class name, such as MainActivity.
            if (activity != null) {
                screenName = activity.getClass().getSimpleName();
            }
            else {
                screenName = "Alert";
            }
            WovnInstance.translateAlert(compatDialog, screenName);
            break;

        case 2:
            WovnInstance.translateAlert(((AlertDialog) target), ((String) argument));
            break;

        case 3:
            WovnInstance.translateAlert(((androidx.appcompat.app.AlertDialog) target), ((String) argument));
            break;

        case 4:
            Activity dialogActivity = (Activity) argument;
            String dialogScreenName;
            AlertDialog dialog = (AlertDialog) target;

            // Same fallback as kind 1, but for a platform AlertDialog instead of the AppCompat
            // one.
            if (dialogActivity != null) {
                dialogScreenName = dialogActivity.getClass().getSimpleName();
            }
            else {
                dialogScreenName = "Alert";
            }
            WovnInstance.translateAlert(dialog, dialogScreenName);
            break;

        case 5:
            WovnClient client = new WovnClient(instance, ((String) argument));
            ((WovnAsyncFunction) target).run(client);
            break;

        // Every kind outside 0 to 5 translates a View.
        default:
            instance.translateView(((View) target), ((String) argument));
            break;
        }
        // run always returns null.
        return null;
    }

    @Override
    public Object execute() {
        switch (kind) {

        // Kind 8 deletes the events whose ids are in argument from the uploader's event store.
        case 8:
            SQLiteEventStore store = (SQLiteEventStore) ((Uploader) target).eventStore;
            // Calling getClass throws a NullPointerException here if the store is null, before any
            // work is done.
            store.getClass();
            Iterable ids = (Iterable) argument;
            // An empty id collection returns without compiling any statement.
            if (ids.iterator().hasNext()) {
                String sql = "DELETE FROM events WHERE _id in " + SQLiteEventStore.toIdList(ids);
                store.getDb().compileStatement(sql).execute();
            }
            return null;

        default:
            Uploader uploader = (Uploader) target;
            uploader.getClass();
            Iterator entries = ((HashMap) argument).entrySet().iterator();

            while (entries.hasNext()) {
                Map.Entry entry = (Map.Entry) entries.next();

                LogEventDropReason invalidPayload = LogEventDropReason.INVALID_PAYLOD;
                String name = (String) entry.getKey();
                // Each value is cast to Integer and unboxed, so a value of another type throws
                // ClassCastException; it is then widened to long and recorded under the entry's
                // name with reason INVALID_PAYLOD.
                int intValue = (int) entry.getValue();
                ((SQLiteEventStore) uploader.metricsStore).recordLogEventDropped((long) intValue, invalidPayload, name);
            }
            return null;
        }
    }
}
