package tasks;

// Compile-only stand-in for the transport runtime's scheduling of one event: nothing in the app reaches it.
import app.report.EventRecord;
import app.report.TransportContext;
import callbacks.CompletionCallback;
import scheduler.ExecutorScheduler;

public final class ScheduleTask implements Runnable {

    public final ExecutorScheduler scheduler;

    public final TransportContext transportContext;

    public final CompletionCallback callback;

    public final EventRecord event;

    public ScheduleTask(ExecutorScheduler scheduler, TransportContext transportContext, CompletionCallback callback, EventRecord event) {
        this.scheduler = scheduler;
        this.transportContext = transportContext;
        this.callback = callback;
        this.event = event;
    }

    @Override
    public void run() {
    }
}
