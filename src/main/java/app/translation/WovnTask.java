/*
 * Packs several unrelated jobs into one class, with mode and the three Object fields deciding what
 * each call does. As an InstanceTask it translates a menu or a view on a WovnInstance. As a
 * CriticalSection it logs, stores one event and then schedules delivery of its transport context.
 * execute stores that event by building a mode-4 WovnTask and passing it to the store's
 * runInTransaction, which calls apply with the database. Mode 5 reads stored events back from a
 * cursor, chunked payloads included, and every other mode builds a drop-count report from a
 * cursor.
 */
package app.translation;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.View;

import com.google.android.datatransport.runtime.logging.Logging;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.util.PriorityMapping;

import app.builder.LogEventBuilder;
import app.catalog.LanguageCatalog;
import app.encoding.PayloadEncoding;
import app.eventstore.EventStoreConfig;
import app.eventstore.SQLiteEventStore;
import app.eventstore.StoredEvent;
import app.eventstore.TimestampedRequest;
import app.metrics.DroppedEvent;
import app.metrics.DroppedEventGroup;
import app.metrics.EventStoreReport;
import app.metrics.LogEventDropReason;
import app.metrics.StorageMetrics;
import app.metrics.StorageStats;
import app.metrics.StoreTimeSummary;
import app.report.EncodedPayload;
import app.report.LogEvent;
import app.report.TransportContext;
import app.sync.Transformer;

import io.selmelor.wovnapp.WovnTranslateViewFunction;

import scheduler.ExecutorScheduler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * One class serves several jobs chosen by mode. The meaning of target, data and extra
 * depends on mode, so each constructor call must pass them in the order its mode's branch casts
 * them.
 */
public final class WovnTask
        implements InstanceTask, Transformer, SynchronizationGuard.CriticalSection {
    /**
     * Selects a branch in apply (4, 5 or other) and in run (0, 1 or other); execute does not read
     * it.
     */
    public final int mode;
    public final Object target;
    public final Object data;
    public final Object extra;

    /**
     * Argument order is target, data, extra, mode; the inner construction in execute passes store,
     * logEvent, transportContext and 4, which is what case 4 reads.
     */
    public WovnTask(Object target, Object data, Object extra, int mode) {
        this.mode = mode;
        this.target = target;
        this.data = data;
        this.extra = extra;
    }

    @Override
    public Object execute() {
        // Stores one log event and then schedules its transport context. Here target is an
        // ExecutorScheduler, data a TransportContext and extra a LogEvent.
        ExecutorScheduler scheduler = (ExecutorScheduler) this.target;
        SQLiteEventStore store = (SQLiteEventStore) scheduler.eventStore;
        // getClass throws NullPointerException if the scheduler has no store, before anything is
        // logged or written.
        store.getClass();
        TransportContext transportContext = (TransportContext) this.data;
        LogEvent logEvent = (LogEvent) this.extra;
        // Gives the tag "TRuntime.SQLiteEventStore".
        String tag = "TRuntime.".concat("SQLiteEventStore");
        // The message is built only when debug logging is on for this tag.
        if (Log.isLoggable(tag, Log.DEBUG)) {
            LogInstrumentation.d(tag, "Storing event with priority=" + transportContext.priority + ", name="
                    + logEvent.transportName + " for destination " + transportContext.backendName);
        }
        ((Long) (store.runInTransaction(new WovnTask(store, logEvent, transportContext, 4)))).getClass();
        // Runs only after runInTransaction returns, so scheduling follows the insert or the
        // cache-full drop; the Long result is only null-checked, and a -1 from a full cache still
        // schedules.
        scheduler.workScheduler.schedule(transportContext, 1, false);
        return null;
    }

    @Override
    public Object apply(Object obj) {
        // Kept in a local because both case 4 and the drop-reason mapping in the default branch
        // use it.
        LogEventDropReason cacheFull = LogEventDropReason.CACHE_FULL;
        Object extra = this.extra;
        Object data = this.data;
        Object target = this.target;
        switch (mode) {
            case 4: {
                SQLiteDatabase database = (SQLiteDatabase) obj;
                SQLiteEventStore store = (SQLiteEventStore) target;
                long pageCount = store.getDb().compileStatement("PRAGMA page_count").simpleQueryForLong();
                // Used size is page size times page count, e.g. 4096-byte pages × 2500 pages =
                // 10,240,000 bytes.
                long usedBytes = store.getDb().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
                EventStoreConfig config = store.config;
                long maxStorageSize = config.maxStorageSizeBytes;
                LogEvent logEvent = (LogEvent) data;
                String transportName = logEvent.transportName;
                Long result;
                // At or above the limit nothing is inserted: one CACHE_FULL drop is recorded for
                // this transport name and -1 is returned in place of a row id.
                if (usedBytes >= maxStorageSize) {
                    store.recordDroppedEvent(1L, cacheFull, transportName);
                    result = -1L;
                } else {
                    TransportContext transportContext = (TransportContext) extra;
                    // Reuses the transport_contexts row found by this lookup; a new row is
                    // inserted only when none is returned, so events with a matching context share
                    // one row.
                    Long existingContextId = SQLiteEventStore.getTransportContextId(database, transportContext);
                    long contextId;
                    if (existingContextId != null) {
                        contextId = existingContextId;
                    } else {
                        ContentValues values = new ContentValues();
                        values.put("backend_name", transportContext.backendName);
                        // Priority is stored as its PriorityMapping integer, and next_request_ms
                        // starts at 0.
                        values.put("priority", Integer.valueOf(PriorityMapping.toInt(transportContext.priority)));
                        values.put("next_request_ms", Integer.valueOf(0));
                        byte[] extras = transportContext.extras;
                        if (extras != null) {
                            // Flag 0 is Base64.DEFAULT, which wraps long output with line breaks;
                            // the column is left unset when extras is null.
                            values.put("extras", Base64.encodeToString(extras, 0));
                        }
                        contextId = SQLiteInstrumentation.insert(database, "transport_contexts", null, values);
                    }
                    EncodedPayload payload = logEvent.payload;
                    byte[] bytes = payload.bytes;
                    int maxBlobSize = config.maxBlobSizeBytes;
                    // A payload exactly maxBlobSize bytes long still counts as inline.
                    boolean inline = bytes.length <= maxBlobSize;
                    ContentValues values = new ContentValues();
                    values.put("context_id", Long.valueOf(contextId));
                    values.put("transport_name", transportName);
                    values.put("timestamp_ms", Long.valueOf(logEvent.eventMillis));
                    values.put("uptime_ms", Long.valueOf(logEvent.uptimeMillis));
                    values.put("payload_encoding", payload.encoding.name);
                    values.put("code", logEvent.code);
                    values.put("num_attempts", Integer.valueOf(0));
                    values.put("inline", Boolean.valueOf(inline));
                    // A non-inline row stores an empty payload, and its bytes go to event_payloads
                    // instead.
                    values.put("payload", inline ? bytes : new byte[0]);
                    long eventId = SQLiteInstrumentation.insert(database, "events", null, values);
                    if (!inline) {
                        // Payloads larger than the blob limit are stored in numbered chunks.
                        int chunkCount = (int) Math.ceil((double) bytes.length / maxBlobSize);
                        for (int sequence = 1; sequence <= chunkCount; sequence++) {
                            // Chunk n covers [(n-1)*limit, min(n*limit, length)), so the example
                            // yields bytes 0–1000, 1000–2000 and 2000–2500; case 5 reads chunks
                            // back in sequence_num order.
                            byte[] chunk = Arrays.copyOfRange(bytes, (sequence - 1) * maxBlobSize,
                                    Math.min(sequence * maxBlobSize, bytes.length));
                            ContentValues chunkValues = new ContentValues();
                            chunkValues.put("event_id", Long.valueOf(eventId));
                            chunkValues.put("sequence_num", Integer.valueOf(sequence));
                            chunkValues.put("bytes", chunk);
                            SQLiteInstrumentation.insert(database, "event_payloads", null, chunkValues);
                        }
                    }
                    // One event_metadata row per metadata entry; keys and values are cast to
                    // String, so any other type throws ClassCastException.
                    for (Iterator iterator = Collections.unmodifiableMap(logEvent.metadata).entrySet().iterator();
                            iterator.hasNext();) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        ContentValues metadataValues = new ContentValues();
                        metadataValues.put("event_id", Long.valueOf(eventId));
                        metadataValues.put("name", (String) entry.getKey());
                        metadataValues.put("value", (String) entry.getValue());
                        SQLiteInstrumentation.insert(database, "event_metadata", null, metadataValues);
                    }
                    // The new events row id becomes the Long that execute receives from
                    // runInTransaction.
                    result = eventId;
                }
                return result;
            }

            // Each row becomes a StoredEvent appended to the list in data, tagged with the
            // TransportContext in extra. The columns read are 0 id, 1 transport_name,
            // 2 timestamp_ms, 3 uptime_ms, 4 payload_encoding, 5 payload, 6 code and 7 inline.
            case 5: {
                Cursor cursor = (Cursor) obj;
                SQLiteEventStore store = (SQLiteEventStore) target;
                // Throws NullPointerException here if target is null, before any row is read.
                store.getClass();
                while (cursor.moveToNext()) {
                    long eventId = cursor.getLong(0);
                    boolean inline = cursor.getInt(7) != 0;
                    LogEventBuilder builder = new LogEventBuilder();
                    // The builder starts with an empty metadata map, and this loop adds nothing to
                    // it.
                    builder.metadata = new HashMap<>();
                    String transportName = cursor.getString(1);
                    // A null transport name stops the whole loop with NullPointerException; events
                    // already appended to data stay there.
                    if (transportName == null) {
                        throw new NullPointerException("Null transportName");
                    }
                    builder.transportName = transportName;
                    builder.eventMillis = cursor.getLong(2);
                    builder.uptimeMillis = cursor.getLong(3);
                    if (inline) {
                        String encodingName = cursor.getString(4);
                        // A null encoding column falls back to SQLiteEventStore.DEFAULT_ENCODING;
                        // the non-inline branch does the same.
                        PayloadEncoding encoding = encodingName == null
                                ? SQLiteEventStore.DEFAULT_ENCODING : new PayloadEncoding(encodingName);
                        byte[] blob = cursor.getBlob(5);
                        builder.payload = new EncodedPayload(encoding, blob);
                    } else {
                        String encodingName = cursor.getString(4);
                        PayloadEncoding encoding = encodingName == null
                                ? SQLiteEventStore.DEFAULT_ENCODING : new PayloadEncoding(encodingName);
                        SQLiteDatabase database = store.getDb();
                        String[] columns = {"bytes"};
                        String[] selectionArgs = {String.valueOf(eventId)};
                        Cursor payloadCursor;
                        if (database == null) {
                            payloadCursor = database.query("event_payloads", columns, "event_id = ?", selectionArgs,
                                    null, null, "sequence_num");
                        } else {
                            // Chunks are fetched ordered by sequence_num so they reassemble in the
                            // order case 4 wrote them.
                            payloadCursor = SQLiteInstrumentation.query(database, "event_payloads", columns,
                                    "event_id = ?", selectionArgs, null, null, "sequence_num");
                        }
                        byte[] bytes;
                        try {
                            ArrayList chunks = new ArrayList<>();
                            int totalLength = 0;
                            // The first pass collects the chunks and sums their lengths so the
                            // result array is sized exactly, e.g. 1000 + 1000 + 500 = 2500.
                            while (payloadCursor.moveToNext()) {
                                byte[] chunk = payloadCursor.getBlob(0);
                                chunks.add(chunk);
                                totalLength += chunk.length;
                            }
                            bytes = new byte[totalLength];
                            int offset = 0;
                            // The second pass copies each chunk at the running offset, which is 0,
                            // 1000 and then 2000 in that example.
                            for (int index = 0; index < chunks.size(); index++) {
                                byte[] chunk = (byte[]) chunks.get(index);
                                System.arraycopy(chunk, 0, bytes, offset, chunk.length);
                                offset += chunk.length;
                            }
                        } finally {
                            // Closes payloadCursor even if reading throws; the outer cursor is not
                            // closed here.
                            payloadCursor.close();
                        }
                        builder.payload = new EncodedPayload(encoding, bytes);
                    }
                    // code is set only when the column is not NULL; otherwise the builder keeps
                    // its own default.
                    if (!cursor.isNull(6)) {
                        builder.code = cursor.getInt(6);
                    }
                    LogEvent logEvent = builder.build();
                    TransportContext transportContext = (TransportContext) extra;
                    // Every event read in one call is tagged with the same TransportContext from
                    // extra.
                    StoredEvent storedEvent = new StoredEvent(eventId, transportContext, logEvent);
                    ((ArrayList) data).add(storedEvent);
                }
                // Results go into the list passed as data; this branch always returns null.
                return null;
            }

            // Drop counts are grouped by name from a cursor with columns 0 name, 1 reason code and
            // 2 count. An EventStoreReport is then built through the LanguageCatalog in
            // extra.
            default: {
                Cursor cursor = (Cursor) obj;
                SQLiteEventStore store = (SQLiteEventStore) target;
                store.getClass();
                // data is a caller-supplied map filled in place, so any lists already in it are
                // kept and appended to.
                HashMap droppedByName = (HashMap) data;
                while (cursor.moveToNext()) {
                    String name = cursor.getString(0);
                    int reasonCode = cursor.getInt(1);
                    LogEventDropReason reason = LogEventDropReason.REASON_UNKNOWN;
                    // Code 0 stays REASON_UNKNOWN, 1 to 6 map to named reasons, and any other code
                    // is logged and stays REASON_UNKNOWN.
                    if (reasonCode != 0) {
                        if (reasonCode == 1) {
                            reason = LogEventDropReason.MESSAGE_TOO_OLD;
                        } else if (reasonCode == 2) {
                            reason = cacheFull;
                        } else if (reasonCode == 3) {
                            reason = LogEventDropReason.PAYLOAD_TOO_BIG;
                        } else if (reasonCode == 4) {
                            reason = LogEventDropReason.MAX_RETRIES_REACHED;
                        } else if (reasonCode == 5) {
                            reason = LogEventDropReason.INVALID_PAYLOD;
                        } else if (reasonCode == 6) {
                            reason = LogEventDropReason.SERVER_ERROR;
                        } else {
                            Logging.d("SQLiteEventStore",
                                    "%d is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN",
                                    reasonCode);
                        }
                    }
                    long droppedCount = cursor.getLong(2);
                    // Several rows with one name share one list holding a DroppedEvent per row, so
                    // two such rows give a two-element list.
                    if (!droppedByName.containsKey(name)) {
                        droppedByName.put(name, new ArrayList<>());
                    }
                    ((List) droppedByName.get(name)).add(new DroppedEvent(droppedCount, reason));
                }
                // extra collects the report parts in its droppedGroups, timeWindow, storageMetrics
                // and reportName fields before they are copied into the EventStoreReport.
                LanguageCatalog reportBuilder = (LanguageCatalog) extra;
                for (Iterator iterator = droppedByName.entrySet().iterator(); iterator.hasNext();) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    String key = (String) entry.getKey();
                    List events = Collections.unmodifiableList((List) entry.getValue());
                    DroppedEventGroup group = new DroppedEventGroup(key, events);
                    ((ArrayList) reportBuilder.droppedGroups).add(group);
                }
                long now = store.wallClock.getTime();
                // Runs a nested TimestampedRequest transaction, stamped with the current
                // wall-clock time, to get the time window.
                reportBuilder.timeWindow = (StoreTimeSummary) store.runInTransaction(new TimestampedRequest(now));
                long pageCount = store.getDb().compileStatement("PRAGMA page_count").simpleQueryForLong();
                long usedBytes = store.getDb().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
                // Unlike case 4, the maximum here comes from EventStoreConfig.DEFAULT, not from
                // store.config.
                long maxStorageSize = EventStoreConfig.DEFAULT.maxStorageSizeBytes;
                StorageStats storageStats = new StorageStats(usedBytes, maxStorageSize);
                reportBuilder.storageMetrics = new StorageMetrics(storageStats);
                reportBuilder.reportName = (String) store.reportNameProvider.get();
                // The dropped groups are passed as an unmodifiable view over the same ArrayList.
                return new EventStoreReport(
                        (StoreTimeSummary) reportBuilder.timeWindow,
                        Collections.unmodifiableList((ArrayList) reportBuilder.droppedGroups),
                        (StorageMetrics) reportBuilder.storageMetrics,
                        (String) reportBuilder.reportName
                );
            }
        }
    }

    @Override
    public Object run(WovnInstance instance) {
        Object extra = this.extra;
        Object data = this.data;
        Object target = this.target;
        switch (mode) {
            // data is the Activity whose simple class name becomes the screen name, e.g.
            // "MainActivity", or "DefaultScreen" when it is null; target is the Menu and extra the
            // translate function.
            case 0: {
                Activity activity = (Activity) data;
                String screenName = activity != null ? activity.getClass().getSimpleName() : "DefaultScreen";
                instance.translateMenu((Menu) target, screenName, 2, (WovnTranslateViewFunction) extra);
                return null;
            }
            // Takes the screen name directly as a String in data; both menu modes pass 2 as the
            // third argument.
            case 1: {
                String screenName = (String) data;
                WovnTranslateViewFunction function = (WovnTranslateViewFunction) extra;
                instance.translateMenu((Menu) target, screenName, 2, function);
                return null;
            }
            // Every other mode translates target as a View for the screen name in data, passes 1,
            // and ignores extra.
            default: {
                instance.translateViewOfType((View) target, (String) data, 1);
                return null;
            }
        }
    }
}
