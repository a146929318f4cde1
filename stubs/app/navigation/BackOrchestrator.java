package app.navigation;

// Compile-only stand-in for Material's back orchestrator: nothing in the app reaches it.
public class BackOrchestrator {

    public Object backHandler;

    public Object backCallbackDelegate;
}
