/*
 * Holds one Work item and the TaskFuture that runs a TaskCallable built around this runner, along
 * with cancelled and executed flags. The future reads the cancelled flag before posting. run
 * simply executes the work, and postResult delivers a result to the main thread as a DispatchTask
 * through a Handler that all runners share.
 */
package app.task;

import app.dispatch.DispatchTask;
import app.dispatch.TaskCallable;
import app.work.Work;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

public final class TaskRunner implements Runnable
{
    public static Handler mainHandler;
    public final AtomicBoolean cancelled, executed;
    public final Work work;
    public final TaskFuture future;
    public volatile int state;

    public TaskRunner(Work work)
    {
        this.work = work;
        state = 1;
        executed = new AtomicBoolean();
        cancelled = new AtomicBoolean();
        TaskCallable callable = new TaskCallable(2, this);
        future = new TaskFuture(this, callable);
    }

    // Posts the result to the main thread; the shared handler is created lazily.
    public final void postResult(Object result)
    {
        Handler handler;
        // Locking on the class keeps concurrent first calls from each creating their own handler.
        synchronized (TaskRunner.class)
        {
            if (mainHandler == null)
                mainHandler = new Handler(Looper.getMainLooper());
            handler = mainHandler;
        }
        handler.post(new DispatchTask(this, result, 16, false));
    }

    @Override
    public void run()
    {
        work.execute();
    }
}
