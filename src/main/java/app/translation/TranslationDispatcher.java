/*
 * Holds a blocking task queue ordered by PriorityComparator and an atomic sequence counter that
 * starts at zero. stopped is fixed to false at construction. runOnNewThread bypasses the queue and
 * runs a DispatchTask for the callback and instance on a newly started thread named by the caller.
 */
package app.translation;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import app.common.PriorityComparator;
import app.dispatch.DispatchTask;

public final class TranslationDispatcher {

    public WovnInstance wovnInstance;

    public final boolean stopped;

    public final AtomicInteger sequenceCounter;

    public final PriorityBlockingQueue taskQueue;

    public TranslationDispatcher() {
        stopped = false;
        sequenceCounter = new AtomicInteger(0);
        // Tasks are ordered by PriorityComparator. 11 is only the initial capacity, and the
        // queue grows as needed.
        taskQueue = new PriorityBlockingQueue<>(11, new PriorityComparator());
    }

    public static void runOnNewThread(WovnInstance instance, String threadName, InstanceCallback callback) {
        new Thread(new DispatchTask(callback, 17, instance), threadName).start();
    }
}
