package retention;

// Compile-only stand-in for the transport runtime's package-name provider: nothing in the app reaches it.
import javax.inject.Provider;

public interface Retention extends Provider {
}
