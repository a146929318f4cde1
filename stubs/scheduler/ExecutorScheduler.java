package scheduler;

// Compile-only stand-in for the transport runtime's DefaultScheduler: nothing in the app reaches it.
import java.util.concurrent.Executor;

import storage.EventStorage;
import upload.UploadTask;

public class ExecutorScheduler implements Scheduler {

    public Executor executor;

    public EventStorage eventStore;

    public UploadTask workScheduler;
}
