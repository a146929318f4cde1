package app.eventstore;

// Compile-only stand-in for the transport runtime's EventStoreConfig: nothing in the app reaches it.
public class EventStoreConfig {

    public static final EventStoreConfig DEFAULT = new EventStoreConfig(10 * 1024 * 1024, 80 * 1024);

    public final long maxStorageSizeBytes;

    public final int maxBlobSizeBytes;

    public EventStoreConfig(long maxStorageSizeBytes, int maxBlobSizeBytes) {
        this.maxStorageSizeBytes = maxStorageSizeBytes;
        this.maxBlobSizeBytes = maxBlobSizeBytes;
    }
}
