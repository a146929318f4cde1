/*
 * Runs one of many small deferred jobs behind a single Runnable, so the same type can be posted to
 * executors, handlers, view animation and coroutine dispatchers. Each instance carries a kind code
 * that picks the branch of run, plus an argument and a context whose real types depend on that
 * kind and are cast inside the branch. The branches handle billing callbacks, timeout cancellation
 * of a future, service sign-in and connection, executor and coroutine task wrappers, task listener
 * calls, drag settling, first-draw handling, loader result delivery and translation instance
 * callbacks. Kinds 5 and 6 share one SignInState, so a sign-in result and a connection status can
 * arrive in either order. Kinds 10 and 15 post this same instance again, and kind 10 also swaps
 * argument between runs.
 */
package app.dispatch;

import android.graphics.Typeface;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.StrictMode;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.google.android.gms.internal.play_billing.C_2;
import com.google.android.gms.internal.play_billing.S_2;
import com.google.android.gms.internal.play_billing.p0_2;
import com.google.android.gms.internal.play_billing.z_2;
import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import app.widget.SwipeDismissBehavior;
import com.bumptech.glide.util.Util;
import com.google.android.material.resources.TextAppearanceFontCallback;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;
import com.vallaria.tracrev.billing.BillingClientLifecycle;

import androidx.core.util.Consumer;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.Future;

import app.account.AccountAccessorProxy;
import app.account.AccountResolution;
import app.api.ApiConnection;
import app.api.ApiKey;
import app.api.ApiManager;
import app.api.SignInCoordinator;
import app.auth.SignInResponse;
import app.callback.ResultCallback;
import app.client.ApiClient;
import app.common.ConnectionStatus;
import app.concurrent.BoundedDispatcher;
import app.draw.FirstDrawListener;
import app.executor.ThreadFactoryConfig;
import app.loader.TaskLoader;
import app.render.RenderGate;
import app.signin.ResultLiveData;
import app.task.TaskRunner;
import app.tasks.ListenerHolder;
import app.tasks.TaskResult;
import app.translation.InstanceCallback;
import app.translation.PrioritizedCallback;
import app.translation.TranslationDispatcher;
import app.translation.WovnConfig;
import app.translation.WovnInstance;

public final class DispatchTask implements Runnable {
    /**
     * Selects the branch of run: values 0 to 17 have their own case, and any other value falls
     * into the default loop that serves the translation dispatcher queue.
     */
    public final int kind;
    /**
     * Not final because kind 10 stores each next queued Runnable here before running it or
     * dispatching this instance again.
     */
    public Object argument;
    /**
     * Its type depends on kind: a listener, owner or holder that run casts before use, so a
     * mismatched type throws ClassCastException only when run executes.
     */
    public final Object context;

    public DispatchTask(Object argument, int kind, Object context) {
        this.kind = kind;
        this.argument = argument;
        this.context = context;
    }

    /**
     * Sets the same fields as the first constructor, but takes context first and argument second.
     */
    public DispatchTask(Object context, Object argument, int kind, boolean flag) {
        this.kind = kind;
        this.context = context;
        this.argument = argument;
    }

    // Kind 15: keeps a swipe-dismiss drag settling until it is done
    public DispatchTask(SwipeDismissBehavior context, View argument, boolean flag) {
        this.kind = 15;
        this.context = context;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Reused by the branches: kind 6 uses it as a success flag and kind 10 uses it as its run
        // counter.
        int i = 0;
        IAccountAccessor accessor = null;
        switch (this.kind) {
            case 0: {
                BillingClient billingClient = (BillingClient) this.argument;
                // getClass() only forces a NullPointerException when the client is null, before
                // any result is logged or reported.
                billingClient.getClass();
                DelayedTranslator delayedTranslator = BillingResults.DEFAULT_RESULT;
                billingClient.logResult(24, 9, delayedTranslator);
                z_2 defaultList = C_2.d;
                S_2 purchases = S_2.g;
                ((PurchasesResponseListener) this.context).onQueryPurchasesResponse(delayedTranslator, purchases);
                return;
            }
            case 1: {
                Future future = (Future) this.argument;
                // Only a future that is still running gets cancelled with interruption. For
                // example, if the timeout fires after the task has completed, isDone is true,
                // nothing is cancelled and the fallback does not run.
                if ((!future.isDone()) && !future.isCancelled()) {
                    future.cancel(true);
                    p0_2.f("BillingClient", "Async task is taking too long, cancel it!");
                    // The optional fallback in context runs only after a cancel, so the caller
                    // learns about the timeout.
                    Runnable runnable = (Runnable) this.context;
                    if (runnable != null) {
                        runnable.run();
                        return;
                    }
                    return;
                }
                return;
            }
            case 2: {
                BillingClient billingClient2 = (BillingClient) this.argument;
                billingClient2.getClass();
                DelayedTranslator delayedTranslator2 = BillingResults.DEFAULT_RESULT;
                billingClient2.logResult(24, 7, delayedTranslator2);
                // A fresh empty list goes to the product details callback, so the caller receives
                // the default result with no products.
                ArrayList arrayList = new ArrayList();
                ((com.vallaria.tracrev.billing.BillingClientLifecycle) this.context).onProductDetailsResponse(delayedTranslator2, arrayList);
                return;
            }
            case 3: {
                BillingClient billingClient3 = (BillingClient) this.argument;
                DelayedTranslator delayedTranslator3 = (DelayedTranslator) this.context;
                // The purchases listener is read from the broadcast manager; when none is set, the
                // result is dropped.
                if ((com.vallaria.tracrev.billing.BillingClientLifecycle) billingClient3.broadcastManager.listener != null) {
                    ((com.vallaria.tracrev.billing.BillingClientLifecycle) billingClient3.broadcastManager.listener).onPurchasesUpdated(delayedTranslator3, null);
                    return;
                }
                p0_2.f("BillingClient", "No valid listener is set in BroadcastManager");
                return;
            }
            case 4: {
                BillingClient billingClient4 = (BillingClient) this.argument;
                billingClient4.getClass();
                DelayedTranslator delayedTranslator4 = BillingResults.DEFAULT_RESULT;
                billingClient4.logResult(24, 3, delayedTranslator4);
                ((ResultCallback) this.context).onResult(delayedTranslator4);
                return;
            }
            case 5: {
                // Looks up the live connection for this API key. If it is gone, the status is
                // ignored.
                ApiConnection connection = (ApiConnection) ((ApiManager) ((SignInState) this.context).apiManager).connections.get((ApiKey) ((SignInState) this.context).apiKey);
                if (connection != null) {
                    ConnectionStatus status = (ConnectionStatus) this.argument;
                    // Error code 0 means success. Any other status goes straight to the
                    // connection's failure handler.
                    if (status.errorCode == 0) {
                        ((SignInState) this.context).connected = true;
                        ApiClient client = (ApiClient) ((SignInState) this.context).client;
                        // A client that needs sign-in connects here only once kind 6 has stored an
                        // account accessor; otherwise kind 6 finishes the connection. Either order
                        // of kinds 5 and 6 therefore leads to a connectService call.
                        if (client.needsSignIn()) {
                            if (((SignInState) this.context).connected) {
                                IAccountAccessor pendingAccessor = (IAccountAccessor) ((SignInState) this.context).accountAccessor;
                                if (pendingAccessor != null) {
                                    client.connectService(pendingAccessor, (Set) ((SignInState) this.context).scopes);
                                }
                            }
                        } else {
                            try {
                                // A client without sign-in connects at once, with a null accessor
                                // and its default scopes.
                                client.connectService(null, client.defaultScopes());
                            } catch (SecurityException securityException) {
                                LogInstrumentation.e("GoogleApiManager", "Failed to get service from broker. ", securityException);
                                // A SecurityException disconnects the client and reports status
                                // code 10 to the connection instead of propagating.
                                client.disconnect("Failed to get service from broker.");
                                connection.onConnectionFailed(new ConnectionStatus(10), null);
                            }
                        }
                    } else {
                        connection.onConnectionFailed(status, null);
                    }
                    return;
                }
                return;
            }
            case 6: {
                SignInResponse signInResponse = (SignInResponse) this.argument;
                ConnectionStatus status = signInResponse.status;
                if (status.errorCode == 0) {
                    // i becomes 1 only when the error code is 0, which marks the sign-in as
                    // successful.
                    i = 1;
                }
                // Every path through this branch ends by disconnecting the sign-in client,
                // including the early return on a resolution failure.
                if (i != 0) {
                    AccountResolution resolution = signInResponse.resolution;
                    // A successful response must carry an account resolution; checkNotNull throws
                    // when it does not.
                    Preconditions.checkNotNull(resolution);
                    ConnectionStatus resolutionStatus = resolution.status;
                    if (resolutionStatus.errorCode == 0) {
                        SignInState signInState = ((SignInCoordinator) this.context).signInState;
                        IBinder iBinder = resolution.accountBinder;
                        if (iBinder != null) {
                            // In the same process the binder returns the local accessor directly;
                            // otherwise a proxy wraps the remote binder.
                            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                            accessor = queryLocalInterface instanceof IAccountAccessor ? (IAccountAccessor) queryLocalInterface : new AccountAccessorProxy(iBinder);
                        }
                        signInState.getClass();
                        Set accounts;
                        // A missing accessor, or missing scopes on the coordinator, counts as a
                        // failure and is reported with status code 4.
                        if (accessor == null || (accounts = ((SignInCoordinator) this.context).scopes) == null) {
                            Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                            signInState.handleFailure(new ConnectionStatus(4));
                        } else {
                            // Stores the accessor and scopes for kind 5 to use, and connects now
                            // only if kind 5 has already marked the state connected.
                            signInState.accountAccessor = accessor;
                            signInState.scopes = accounts;
                            if (signInState.connected) {
                                ((ApiClient) signInState.client).connectService(accessor, accounts);
                            }
                        }
                    } else {
                        // A failed account resolution becomes the failure status, and the client
                        // is disconnected before the early return.
                        String valueOf = String.valueOf(resolutionStatus);
                        Exception exc = new Exception();
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(valueOf), exc);
                        ((SignInCoordinator) this.context).signInState.handleFailure(resolutionStatus);
                        ((SignInCoordinator) this.context).signInClient.disconnect();
                        return;
                    }
                } else {
                    ((SignInCoordinator) this.context).signInState.handleFailure(status);
                }
                ((SignInCoordinator) this.context).signInClient.disconnect();
                return;
            }
            case 7: {
                ThreadFactoryConfig config = (ThreadFactoryConfig) this.context;
                // With preventNetwork set, this thread's StrictMode policy kills the process on
                // any network access made by the task.
                if (config.preventNetwork) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath()
                            .build());
                }
                // The wrapped task runs on the thread policy set above, and a throw from it does
                // not escape run.
                try {
                    ((Runnable) this.argument).run();
                    return;
                } catch (Throwable th) {
                    // The throwable is swallowed; it is logged only when ERROR level is
                    // loggable for the tag.
                    config.throwableStrategy.getClass();
                    if (Log.isLoggable("GlideExecutor", Log.ERROR)) {
                        LogInstrumentation.e("GlideExecutor", "Request threw uncaught throwable", th);
                        return;
                    }
                    return;
                }
            }
            case 8: {
                // Passes the typeface held in context to the font callback, if one is set on the
                // argument.
                TextAppearanceFontCallback fontCallback = (TextAppearanceFontCallback) ((ProjectApi) this.argument).callback;
                if (fontCallback != null) {
                    fontCallback.onFontRetrieved((Typeface) this.context, false);
                    return;
                }
                return;
            }
            case 9: {
                ((Consumer) this.argument).accept(this.context);
                return;
            }
            case 10: {
                // Runs up to 16 queued tasks, then hands the rest back to the underlying dispatcher
                do {
                    // Trace: i starts at 0. Each pass runs one task and, if another is queued,
                    // stores it in argument and increments i. After the 16th task, i reaches 16
                    // with the 17th task already taken, so that task goes to the delegate with
                    // this instance instead of running here. An empty queue ends the loop at once.
                    try {
                        ((Runnable) this.argument).run();
                    } catch (Throwable th2) {
                        // A failing task goes to the coroutine exception handler, so the remaining
                        // queued tasks still run.
                        CoroutineExceptionHandlerKt.handleCoroutineException(EmptyCoroutineContext.INSTANCE, th2);
                    }
                    Runnable next = ((BoundedDispatcher) this.context).nextTask();
                    if (next == null) {
                        return;
                    } else {
                        this.argument = next;
                    }
                } while (++i < 16);
                CoroutineDispatcher delegate = ((BoundedDispatcher) this.context).delegate;
                delegate.getClass();
                // Dispatching this same instance again resumes the loop later, starting with the
                // task already held in argument.
                delegate.dispatch((BoundedDispatcher) this.context, this);
                return;
            }
            case 11: {
                RenderGate renderGate = RenderGate.getInstance();
                renderGate.getClass();
                // Throws when called off the main thread, before any flag is set.
                Util.assertMainThread();
                // Opens the gate first, then marks the state drawn, removes the draw listener so
                // later draws do not reach it, and drops the pending callbacks.
                renderGate.unblocked.set(true);
                ((FirstDrawListener) this.context).state.drawn = true;
                ((FirstDrawListener) this.context).view.getViewTreeObserver().removeOnDrawListener((FirstDrawListener) this.argument);
                ((FirstDrawListener) this.context).state.callbacks.clear();
                return;
            }
            case 12: {
                // The holder's lock keeps this listener call from overlapping with other code that
                // takes the same lock.
                synchronized (((ListenerHolder) this.context).lock) {
                    ((OnCompleteListener) ((ListenerHolder) this.context).listener).onComplete((Task) this.argument);
                }
                return;
            }
            case 13: {
                synchronized (((ListenerHolder) this.context).lock) {
                    OnFailureListener failureCallback = (OnFailureListener) ((ListenerHolder) this.context).listener;
                    Task task = (Task) this.argument;
                    TaskResult taskResult = (TaskResult) task;
                    Exception exception;
                    // The exception is read under the task's own lock, nested inside the holder
                    // lock. A task with no recorded exception fails checkNotNull.
                    synchronized (taskResult.lock) {
                        exception = taskResult.exception;
                    }
                    Preconditions.checkNotNull(exception);
                    failureCallback.onFailure(exception);
                }
                return;
            }
            case 14: {
                synchronized (((ListenerHolder) this.context).lock) {
                    OnSuccessListener successCallback = (OnSuccessListener) ((ListenerHolder) this.context).listener;
                    // A null listener is skipped, and the task's result is read only when a
                    // listener is present.
                    if (successCallback != null) {
                        successCallback.onSuccess(((Task) this.argument).getResult());
                    }
                }
                return;
            }
            case 15: {
                ViewDragHelper dragHelper = ((SwipeDismissBehavior) this.context).viewDragHelper;
                // continueSettling(true) returns true while the drag is still moving, so the task
                // posts itself for each animation frame. It stops once settling ends or the helper
                // is null.
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    ViewCompat.postOnAnimation((View) this.argument, this);
                    return;
                }
                return;
            }
            case 16: {
                TaskRunner taskRunner = (TaskRunner) this.context;
                Object obj = this.argument;
                // A cancelled runner delivers nothing. If it is the loader's cancelling task, that
                // slot is cleared and runPending starts any work queued behind it.
                if (taskRunner.cancelled.get()) {
                    TaskLoader loader = (TaskLoader) taskRunner.work;
                    if (loader.cancellingTask == taskRunner) {
                        SystemClock.uptimeMillis();
                        loader.cancellingTask = null;
                        loader.runPending();
                    }
                } else {
                    TaskLoader taskLoader = (TaskLoader) taskRunner.work;
                    // Only the loader's current runner delivers a result, and only while the
                    // loader is not abandoned; a stale runner's result is dropped.
                    if (taskLoader.currentTask == taskRunner) {
                        if (!taskLoader.abandoned) {
                            SystemClock.uptimeMillis();
                            taskLoader.currentTask = null;
                            ResultLiveData resultLiveData = taskLoader.resultData;
                            if (resultLiveData != null) {
                                // setValue is used on the main thread and postValue on other
                                // threads, because LiveData's setValue must run on the main
                                // thread.
                                if (Looper.myLooper() == Looper.getMainLooper()) {
                                    resultLiveData.setValue(obj);
                                } else {
                                    resultLiveData.postValue(obj);
                                }
                            }
                        }
                    } else if (taskLoader.cancellingTask == taskRunner) {
                        SystemClock.uptimeMillis();
                        taskLoader.cancellingTask = null;
                        taskLoader.runPending();
                    }
                }
                // Every path through this branch sets the runner's state to 3 before returning.
                taskRunner.state = 3;
                return;
            }
            case 17: {
                ((InstanceCallback) this.argument).onInstanceReady((WovnInstance) this.context);
                return;
            }
            default: {
                // This loop never returns. Each pass blocks on take until a queued callback
                // arrives, then gives it the instance in argument. An interrupt is reported and
                // the loop waits again, so the thread keeps serving the queue.
                while (true) {
                    try {
                        ((PrioritizedCallback) ((TranslationDispatcher) this.context).taskQueue.take()).callback.onInstanceReady((WovnInstance) this.argument);
                    } catch (InterruptedException interruptedException) {
                        // The interrupt warning is logged only when the configured log level is 3
                        // or lower, but the stack trace always prints.
                        if (WovnConfig.logLevel <= 3) {
                            LogInstrumentation.w("WOVN", "Interrupted while waiting for next task");
                        }
                        interruptedException.printStackTrace();
                    }
                }
            }
        }
    }
}
