package providers;

// Compile-only stand-in for the transport runtime's event store provider: nothing in the app reaches it.
import javax.inject.Provider;

public interface StorageProvider extends Provider {
}
