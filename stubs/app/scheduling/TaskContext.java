package app.scheduling;

// Compile-only stand-in for the transport runtime's DefaultScheduler: nothing in the app reaches it.
import scheduler.ExecutorScheduler;
import storage.EventStorage;
import upload.UploadTask;

public class TaskContext extends ExecutorScheduler {

    public EventStorage eventStore;

    public UploadTask scheduler;
}
