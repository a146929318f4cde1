/*
 * Keeps one process-wide RuntimeGraph that initialize builds from a Context; getInstance hands
 * back the component that graph provides and throws until initialize has run. Construction stores
 * two clocks, the event scheduler and the uploader, and queues a startup task on the worker's
 * executor. createFactory wraps a transport context with backend "cct" and destination-derived
 * extras into a ReportHelper.
 */
package app.report;

import android.content.Context;

import clock.ClockProvider;
import scheduler.Scheduler;
import upload.StartupWorker;
import upload.Uploader;

import tasks.QueuedTask;

import builder.GraphBuilder;

import builders.ContextBuilder;

import backend.BackendDestination;

import app.encoding.PayloadEncoding;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Set;

public final class TransportComponent {
    /**
     * Volatile so the double-checked read in initialize and getInstance sees a fully built graph.
     */
    public static volatile RuntimeGraph instance;
    public final ClockProvider eventClock;
    public final ClockProvider uptimeClock;
    public final Scheduler eventStore;
    public final Uploader uploader;

    public static TransportComponent getInstance() {
        final RuntimeGraph instance = TransportComponent.instance;
        if (instance == null) {
            throw new IllegalStateException("Not initialized!");
        }
        return (TransportComponent) instance.runtimeProvider.get();
    }

    public static void initialize(final Context context) {
        // Checked again inside the lock, so concurrent first calls build the graph only once;
        // later contexts are ignored.
        if (TransportComponent.instance == null) {
            synchronized (TransportComponent.class) {
                if (TransportComponent.instance == null) {
                    final GraphBuilder builder = new GraphBuilder();
                    builder.context = context;
                    TransportComponent.instance = builder.build();
                }
            }
        }
    }

    public TransportComponent(final ClockProvider eventClock, final ClockProvider uptimeClock, final Scheduler eventStore, final Uploader uploader, final StartupWorker startupWorker) {
        super();
        this.eventClock = eventClock;
        this.uptimeClock = uptimeClock;
        this.eventStore = eventStore;
        this.uploader = uploader;
        // Startup work is queued on every construction, not only the first.
        startupWorker.executor.execute(new QueuedTask(13, startupWorker));
    }

    public final ReportHelper createFactory(final BackendDestination destination) {
        Set set;
        if (destination != null) {
            // Without a destination, only the "proto" encoding is offered.
            set = Collections.unmodifiableSet(BackendDestination.encodings);
        }
        else {
            set = Collections.singleton(new PayloadEncoding("proto"));
        }
        final ContextBuilder contextBuilder = TransportContext.builder();
        contextBuilder.backendName = "cct";
        final String endPoint = destination != null ? destination.endPoint : null;
        final String apiKey = destination != null ? destination.apiKey : null;
        byte[] bytes;
        // Extras stay null when the destination has neither an endpoint nor an API key; a missing
        // key is written as an empty string.
        if (apiKey != null || endPoint != null) {
            final StringBuilder sb = new StringBuilder();
            sb.append("1");
            sb.append("$");
            sb.append(endPoint);
            sb.append("\\");
            String key = apiKey;
            if (apiKey == null) {
                key = "";
            }
            sb.append(key);
            bytes = sb.toString().getBytes(Charset.forName("UTF-8"));
        }
        else {
            bytes = null;
        }
        contextBuilder.extras = bytes;
        // The encoding set is held in owner, the context in state and this component in items,
        // with kind 0.
        return new ReportHelper(set, contextBuilder.build(), this, 0);
    }
}
