package app.eventstore;

// Compile-only stand-in for the transport runtime's PersistedEvent: nothing in the app reaches it.
import app.report.LogEvent;
import app.report.TransportContext;

public class StoredEvent {

    /**
     * Keeps no argument, unlike the transport runtime's PersistedEvent.
     */
    public StoredEvent(long id, TransportContext transportContext, LogEvent event) {
    }
}
