package app.metrics;

// Compile-only stand-in for the transport runtime's ClientMetrics: nothing in the app reaches it.
import java.util.List;

public class EventStoreReport {

    public final StoreTimeSummary timeWindow;

    public final List groups;

    public final StorageMetrics storageMetrics;

    public final String name;

    public EventStoreReport(StoreTimeSummary timeWindow, List groups, StorageMetrics storageMetrics, String name) {
        this.timeWindow = timeWindow;
        this.groups = groups;
        this.storageMetrics = storageMetrics;
        this.name = name;
    }
}
