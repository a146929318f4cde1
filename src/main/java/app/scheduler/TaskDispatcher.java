package app.scheduler;

import kotlinx.coroutines.CoroutineDispatcher;

public abstract class TaskDispatcher extends CoroutineDispatcher {
}
