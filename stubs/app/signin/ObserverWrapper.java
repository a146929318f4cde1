package app.signin;

// Compile-only stand-in for androidx LoaderManager's LoaderInfo: nothing in the app reaches it.
import androidx.lifecycle.MutableLiveData;

import signin.ObserverRegistration;

public class ObserverWrapper extends MutableLiveData {

    public ObserverRegistration registration;

    public ResultObserver observer;
}
