package app.navigation;

// Compile-only stand-in for a posted navigation back-callback task: nothing in the app reaches it.
public final class StartBackListeningTask implements Runnable {

    public StartBackListeningTask(BackOrchestrator orchestrator) {
    }

    @Override
    public void run() {
    }
}
