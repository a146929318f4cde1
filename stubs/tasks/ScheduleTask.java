package tasks;

// Compile-only stand-in for the transport runtime's scheduling of one event: nothing in the app reaches it.
import app.report.LogEvent;
import app.report.TransportContext;
import callbacks.CompletionCallback;
import scheduler.ExecutorScheduler;

public final class ScheduleTask implements Runnable {

    public ScheduleTask(ExecutorScheduler scheduler, TransportContext transportContext, CompletionCallback callback, LogEvent event) {
    }

    /**
     * run does nothing here, while the transport runtime's task stores the event and then calls
     * the callback.
     */
    @Override
    public void run() {
    }
}
