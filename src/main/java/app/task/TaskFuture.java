/*
 * Wraps a TaskCallable for its TaskRunner and hands the outcome to the runner once it completes. A
 * normal result is posted to the main thread only if the runner is not marked cancelled; a
 * cancellation is treated the same way but posts null. An interrupt is only logged, and a failure
 * inside the callable is rethrown in a RuntimeException carrying the original cause.
 */
package app.task;

import app.dispatch.TaskCallable;

import android.util.Log;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public final class TaskFuture extends FutureTask
{
    public final TaskRunner owner;

    public TaskFuture(TaskRunner owner, TaskCallable callable)
    {
        super(callable);
        this.owner = owner;
    }

    @Override
    public final void done()
    {
        TaskRunner runner = owner;
        try
        {
            Object result = get();
            if (!runner.cancelled.get())
                runner.postResult(result);
        }
        catch (InterruptedException e)
        {
            Log.w("AsyncTask", e);
        }
        catch (ExecutionException e)
        {
            throw new RuntimeException("An error occurred while executing doInBackground()", e.getCause());
        }
        catch (CancellationException e)
        {
            if (!runner.cancelled.get())
                runner.postResult(null);
        }
        catch (Throwable t)
        {
            throw new RuntimeException("An error occurred while executing doInBackground()", t);
        }
    }
}
