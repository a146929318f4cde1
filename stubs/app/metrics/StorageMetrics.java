package app.metrics;

// Compile-only stand-in for the transport runtime's GlobalMetrics: nothing in the app reaches it.
public class StorageMetrics {

    /**
     * Keeps no argument, unlike the transport runtime's GlobalMetrics.
     */
    public StorageMetrics(StorageStats stats) {
    }
}
