package tasks;

// Compile-only stand-in for the transport runtime's queued startup work: nothing in the app reaches it.
public final class QueuedTask implements Runnable {

    public QueuedTask(int kind, Object target) {
    }

    @Override
    public void run() {
    }
}
