package scheduler;

// Compile-only stand-in for the transport runtime's DefaultScheduler: nothing in the app reaches it.
import java.util.concurrent.Executor;

public class ExecutorScheduler implements Scheduler {

    public Executor executor;
}
