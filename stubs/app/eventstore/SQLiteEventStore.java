package app.eventstore;

// Compile-only stand-in for the transport runtime's SQLiteEventStore: nothing in the app reaches it.
import android.database.sqlite.SQLiteDatabase;

import app.encoding.PayloadEncoding;
import app.metrics.LogEventDropReason;
import app.report.TransportContext;
import app.sync.Transformer;
import clock.ClockProvider;
import persistence.Serializer;
import retention.Retention;
import storage.EventStorage;

public class SQLiteEventStore implements EventStorage {

    public static final PayloadEncoding DEFAULT_ENCODING = new PayloadEncoding("proto");

    public final ClockProvider wallClock;

    public final EventStoreConfig config;

    public final Retention reportNameProvider;

    public SQLiteEventStore(ClockProvider wallClock, ClockProvider monotonicClock, EventStoreConfig config, Serializer schema, Retention reportNameProvider) {
        this.wallClock = wallClock;
        this.config = config;
        this.reportNameProvider = reportNameProvider;
    }

    /**
     * Always null here; the transport runtime looks the id up in its database.
     */
    public static Long getTransportContextId(SQLiteDatabase database, TransportContext transportContext) {
        return null;
    }

    public static String toIdList(Iterable ids) {
        StringBuilder list = new StringBuilder("(");
        for (Object id : ids) {
            list.append(list.length() > 1 ? "," : "").append(id);
        }
        return list.append(')').toString();
    }

    /**
     * Null here; the transport runtime returns its schema's writable database.
     */
    public SQLiteDatabase getDb() {
        return null;
    }

    public Object runInTransaction(Transformer work) {
        SQLiteDatabase database = getDb();
        database.beginTransaction();
        try {
            Object result = work.apply(database);
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Empty here; the transport runtime adds the count to its dropped-event table.
     */
    public void recordLogEventDropped(long count, LogEventDropReason reason, String transportName) {
    }

    public void recordDroppedEvent(long count, LogEventDropReason reason, String transportName) {
        recordLogEventDropped(count, reason, transportName);
    }
}
