package app.translation;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Menu;
import android.view.View;

import io.selmelor.wovnapp.Wovn;
import io.selmelor.wovnapp.WovnAsyncFunction;
import io.selmelor.wovnapp.WovnClient;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.sync.SynchronizedBlock;
import app.upload.EventUploader;
import compat.CompatAlertDialog;
import app.eventstore.SQLiteEventStore;
import app.transform.Transformer;
import app.metrics.LogEventDropReason;

/**
 * Several tasks chosen by kind. perform translates a menu, dialog or view, or runs a client
 * function. execute deletes stored events for kind 8 and records dropped events otherwise.
 */
public final class WovnActionTask implements InstanceTask, SynchronizedBlock, Transformer {
    public final Object argument;
    public final Object target;
    public final int kind;

    public WovnActionTask(Object p, int i, Object arg) {
        kind = i;
        target = p;
        argument = arg;
    }

    /**
     * Fixes kind 5, with the function as target and the string as argument.
     */
    public WovnActionTask(String s, WovnAsyncFunction f) {
        kind = 5;
        argument = s;
        target = f;
    }

    @Override
    public Object run(WovnInstance v) {
        String s = Wovn.SDK_VERSION;

        switch (kind) {

        case 0:
            v.translateMenu(((Menu) target), ((String) argument), 3, null);
            break;

        case 1:
            Activity act = (Activity) argument;
            String s2;
            CompatAlertDialog compatDialog = (CompatAlertDialog) target;

            // Without an activity the dialog is translated under the name "Alert". Otherwise the
            // activity's simple class name is used.
            if (act != null) {
                s2 = act.getClass().getSimpleName();
            }
            else {
                s2 = "Alert";
            }
            WovnInstance.translateAlert(compatDialog, s2);
            break;

        case 2:
            WovnInstance.translateAlert(((AlertDialog) target), ((String) argument));
            break;

        case 3:
            WovnInstance.translateAlert(((CompatAlertDialog) target), ((String) argument));
            break;

        case 4:
            Activity act1 = (Activity) argument;
            String s3;
            AlertDialog dialog = (AlertDialog) target;

            if (act1 != null) {
                s3 = act1.getClass().getSimpleName();
            }
            else {
                s3 = "Alert";
            }
            WovnInstance.translateAlert(dialog, s3);
            break;

        case 5:
            WovnClient client = new WovnClient(v, ((String) argument));
            ((WovnAsyncFunction) target).run(client);
            break;

        // Any kind outside 0–5 treats target as a View and argument as its name.
        default:
            v.translateView(((View) target), ((String) argument));
            break;
        }
        // perform always returns null.
        return null;
    }

    @Override
    public Object execute() {
        switch (kind) {

        case 8:
            SQLiteEventStore store = (SQLiteEventStore) ((EventUploader) target).eventStore;
            store.getClass();
            Iterable i = (Iterable) argument;
            // An empty id collection issues no statement.
            if (i.iterator().hasNext()) {
                String sql = "DELETE FROM events WHERE _id in " + SQLiteEventStore.toIdList(i);
                store.getDb().compileStatement(sql).execute();
            }
            return null;

        default:
            // Argument maps a name to a dropped-event count. Each entry is recorded as dropped
            // with reason INVALID_PAYLOD.
            EventUploader v = (EventUploader) target;
            v.getClass();
            Iterator o = ((HashMap) argument).entrySet().iterator();

            while (o.hasNext()) {
                Map.Entry entry = (Map.Entry) o.next();

                LogEventDropReason invalidPayload = LogEventDropReason.INVALID_PAYLOD;
                String s1 = (String) entry.getKey();
                // Each value must be a non-null Integer. It is widened to long for recording.
                int intValue = (int) entry.getValue();
                ((SQLiteEventStore) v.metricsStore).recordLogEventDropped((long) intValue, invalidPayload, s1);
            }
            return null;
        }
    }
}
