package upload;

// Compile-only stand-in for the transport runtime's WorkInitializer: nothing in the app reaches it.
import java.util.concurrent.Executor;

public class StartupWorker {

    public Executor executor;
}
