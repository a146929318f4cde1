package upload;

// Compile-only stand-in for the transport runtime's Uploader: nothing in the app reaches it.
import storage.EventStorage;

public class Uploader {

    public EventStorage eventStore;

    public Object metricsStore;
}
