package eventing;

// Compile-only stand-in for the transport runtime's uploader provider: nothing in the app reaches it.
import javax.inject.Provider;

public interface EventReporter extends Provider {
}
