package app.metrics;

// Compile-only stand-in for the transport runtime's StorageMetrics: nothing in the app reaches it.
public class StorageStats {

    /**
     * Keeps no argument, unlike the transport runtime's StorageMetrics.
     */
    public StorageStats(long usedBytes, long maxBytes) {
    }
}
