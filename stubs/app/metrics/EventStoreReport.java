package app.metrics;

// Compile-only stand-in for the transport runtime's ClientMetrics: nothing in the app reaches it.
import java.util.List;

public class EventStoreReport {

    /**
     * Keeps no argument, unlike the transport runtime's ClientMetrics.
     */
    public EventStoreReport(StoreTimeSummary timeWindow, List groups, StorageMetrics storageMetrics, String name) {
    }
}
