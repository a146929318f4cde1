package app.metrics;

// Compile-only stand-in for the transport runtime's StorageMetrics: nothing in the app reaches it.
public class StorageStats {

    public final long usedBytes;

    public final long maxBytes;

    public StorageStats(long usedBytes, long maxBytes) {
        this.usedBytes = usedBytes;
        this.maxBytes = maxBytes;
    }
}
