package com.vallaria.tracrev.activity;

import androidx.lifecycle.Observer;

/**
 * Holds no state; each change is forwarded to MainActivity.
 */
public final class BooleanLiveDataObserver implements Observer<Boolean> {

    @Override
    public final void onChanged(Boolean value) {
        MainActivity.onTermsUrlUpdated(value);
    }
}
