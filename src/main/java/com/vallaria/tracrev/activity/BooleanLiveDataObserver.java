package com.vallaria.tracrev.activity;

import androidx.lifecycle.Observer;

/**
 * Holds no state; each change is cast to Boolean and forwarded to MainActivity.
 */
public final class BooleanLiveDataObserver implements Observer {

    @Override
    public final void onChanged(Object value) {
        MainActivity.onTermsUrlUpdated((Boolean) value);
    }
}
