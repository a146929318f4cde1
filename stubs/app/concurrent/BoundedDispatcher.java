package app.concurrent;

// Compile-only stand-in for kotlinx's LimitedDispatcher: nothing in the app reaches it.
import app.scheduler.TaskDispatcher;

public abstract class BoundedDispatcher extends TaskDispatcher {

    public TaskDispatcher delegate;

    public abstract Runnable nextTask();
}
