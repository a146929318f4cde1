package app.dispatch;

// Compile-only stand-in for androidx ModernAsyncTask's worker: nothing in the app reaches it.
import java.util.concurrent.Callable;

import app.task.TaskRunner;

public final class TaskCallable implements Callable {

    public final TaskRunner runner;

    public TaskCallable(int kind, TaskRunner runner) {
        this.runner = runner;
    }

    /**
     * Unlike ModernAsyncTask, this neither lowers the thread priority nor posts the result.
     */
    @Override
    public Object call() {
        runner.executed.set(true);
        return runner.work.execute();
    }
}
