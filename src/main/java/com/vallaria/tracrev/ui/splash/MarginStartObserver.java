package com.vallaria.tracrev.ui.splash;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

// Applies the observed value as the start margin of the splash image view.
class MarginStartObserver implements Observer<Integer> {
    private final SplashFragment fragment;
    MarginStartObserver(SplashFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onChanged(Integer value) {
        View view = fragment.binding.imageView;
        ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMarginStart(value);
        // Reassigning the params requests a new layout. The value is in pixels, and a null value
        // fails when unboxed.
        view.setLayoutParams(view.getLayoutParams());
    }
}
