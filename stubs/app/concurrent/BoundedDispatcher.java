package app.concurrent;

// Compile-only stand-in for kotlinx's LimitedDispatcher: nothing in the app reaches it.
import kotlinx.coroutines.CoroutineDispatcher;

public abstract class BoundedDispatcher extends CoroutineDispatcher {

    public CoroutineDispatcher delegate;

    public abstract Runnable nextTask();
}
