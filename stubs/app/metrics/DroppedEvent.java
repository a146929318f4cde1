package app.metrics;

// Compile-only stand-in for the transport runtime's LogEventDropped: nothing in the app reaches it.
public class DroppedEvent {

    /**
     * Keeps no argument, unlike the transport runtime's LogEventDropped.
     */
    public DroppedEvent(long count, LogEventDropReason reason) {
    }
}
