/*
 * A LiveData that delivers each set value at most once. setValue raises a pending flag, and the
 * wrapper installed by observe clears it atomically before forwarding. A later re-subscription, or
 * the lifecycle becoming active again, therefore does not replay the old value.
 */
package com.vallaria.tracrev.billing;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.util.concurrent.atomic.AtomicBoolean;

@Instrumented
public class SingleLiveEvent<T> extends MutableLiveData<T> {
    private static final String TAG = "SingleLiveEvent";

    private final AtomicBoolean mPending = new AtomicBoolean(false);

    @MainThread
    @Override
    public void observe(LifecycleOwner owner, final Observer<? super T> observer) {

        // Only one observer receives each value, because the first wrapper to clear the flag wins
        // and every later one sees false.
        if (hasActiveObservers()) {
            LogInstrumentation.w(TAG, "Multiple observers registered but only one will be notified of changes.");
        }

        // Only deliver a value once per setValue call
        super.observe(owner, t -> {
            if (mPending.compareAndSet(true, false)) {
                observer.onChanged(t);
            }
        });
    }

    @MainThread
    @Override
    public void setValue(@Nullable T t) {
        mPending.set(true);
        super.setValue(t);
    }

    /**
     * Used for cases where T is Void, to make calls cleaner.
     */
    @MainThread
    public void call() {
        setValue(null);
    }
}
