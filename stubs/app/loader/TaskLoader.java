package app.loader;

// Compile-only stand-in for androidx AsyncTaskLoader: nothing in the app reaches it.
import app.signin.ResultLiveData;
import app.task.TaskRunner;
import app.work.Work;

public abstract class TaskLoader implements Work {

    public TaskRunner currentTask;

    public TaskRunner cancellingTask;

    public boolean abandoned;

    public ResultLiveData resultData;

    public abstract void runPending();
}
