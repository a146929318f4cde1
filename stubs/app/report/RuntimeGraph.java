package app.report;

// Compile-only stand-in for the transport runtime's component: nothing in the app reaches it.
import javax.inject.Provider;

public class RuntimeGraph {

    public Provider runtimeProvider;
}
