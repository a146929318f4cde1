package tasks;

// Compile-only stand-in for the transport runtime's queued startup work: nothing in the app reaches it.
public final class QueuedTask implements Runnable {

    public final int kind;

    public final Object target;

    public QueuedTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
    }
}
