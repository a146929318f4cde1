package factory;

// Compile-only stand-in for the transport runtime's scheduler provider: nothing in the app reaches it.
import javax.inject.Provider;

public interface SchedulerFactory extends Provider {
}
