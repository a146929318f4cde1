package app.eventstore;

// Compile-only stand-in for the transport runtime's PersistedEvent: nothing in the app reaches it.
import app.report.LogEvent;
import app.report.TransportContext;

public class StoredEvent {

    public final long id;

    public final TransportContext transportContext;

    public final LogEvent event;

    public StoredEvent(long id, TransportContext transportContext, LogEvent event) {
        this.id = id;
        this.transportContext = transportContext;
        this.event = event;
    }
}
