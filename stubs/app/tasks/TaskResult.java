package app.tasks;

// Compile-only stand-in for the Google Tasks task implementation: nothing in the app reaches it.
import com.google.android.gms.tasks.Task;

public abstract class TaskResult extends Task {

    public final Object lock = new Object();

    public Exception exception;
}
