package com.vallaria.tracrev.ui.splash;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

// Applies the observed value as the end margin of the splash image view.
class MarginEndObserver implements Observer<Integer> {
    private final SplashFragment fragment;
    MarginEndObserver(SplashFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onChanged(Integer value) {
        View view = fragment.binding.imageView;
        ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMarginEnd(value);
        // Reassigning the params is what requests a new layout; changing the margin alone does
        // not. The value is in pixels and must not be null.
        view.setLayoutParams(view.getLayoutParams());
    }
}
