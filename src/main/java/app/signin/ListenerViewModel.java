/*
 * ViewModel that keeps sign-in observer wrappers in a sparse array and tears them down when
 * cleared. For each entry, onCleared clears its registration, detaches its observer, checks that
 * the registration still points at this wrapper, and then resets the registration's flags.
 * Afterwards the array's stored values are nulled and its count reset to zero.
 */
package app.signin;

import androidx.lifecycle.ViewModel;

import collection.SparseArrayCompat;

import signin.ObserverRegistration;

public class ListenerViewModel extends ViewModel {
	public static final ListenerViewModelFactory FACTORY = new ListenerViewModelFactory(15);
	public final SparseArrayCompat listeners = new SparseArrayCompat();
	public boolean cleared = false;

	@Override
	public final void onCleared() {
		super.onCleared();
		SparseArrayCompat array = this.listeners;
		int size = array.size();
		for (int i = 0; i < size; i++) {
			ObserverWrapper wrapper = (ObserverWrapper) array.valueAt(i);
			ObserverRegistration listener = wrapper.registration;
			listener.clear();
			listener.abandoned = true;
			ResultObserver observer = wrapper.observer;
			if (observer != null) {
				wrapper.removeObserver(observer);
			}
			ObserverWrapper registeredWrapper = listener.wrapper;
			// A missing or different wrapper throws, which stops the teardown partway and leaves
			// the array uncleared.
			if (registeredWrapper == null) {
				throw new IllegalStateException("No listener register");
			}
			if (registeredWrapper != wrapper) {
				throw new IllegalArgumentException("Attempting to unregister the wrong listener");
			}
			listener.wrapper = null;
			listener.reset = true;
			listener.started = false;
			listener.abandoned = false;
			listener.contentChanged = false;
		}
		int count = array.count;
		Object[] values = array.values;
		for (int i = 0; i < count; i++) {
			values[i] = null;
		}
		array.count = 0;
		array.garbage = false;
	}
}
