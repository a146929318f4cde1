/*
 * Observer that marks itself notified on each change and then finishes the held sign-in activity,
 * passing back the result code and data already stored on that activity. toString delegates to the
 * holder.
 */
package app.signin;

import androidx.lifecycle.Observer;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

import signin.ActivityHolder;
import signin.ObserverRegistration;

public final class ResultObserver implements Observer {
	public final ActivityHolder helper;
	public boolean notified = false;

	public ResultObserver(ObserverRegistration listener, ActivityHolder helper) {
		this.helper = helper;
	}

	@Override
	public final void onChanged(Object object) {
		this.notified = true;
		ActivityHolder holder = this.helper;
		Void result = (Void) object;
		// Hands the stored result back to the caller and closes the sign-in screen.
		SignInHubActivity activity = (SignInHubActivity) holder.activity;
		activity.setResult(activity.resultCode, activity.resultData);
		activity.finish();
	}

	@Override
	public final String toString() {
		return this.helper.toString();
	}
}
