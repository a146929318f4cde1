package app.metrics;

// Compile-only stand-in for the transport runtime's LogSourceMetrics: nothing in the app reaches it.
import java.util.List;

public class DroppedEventGroup {

    /**
     * Keeps no argument, unlike the transport runtime's LogSourceMetrics.
     */
    public DroppedEventGroup(String name, List events) {
    }
}
