/*
 * Binds the loading screen layout: the root ConstraintLayout, exposed as both loadingScreen and
 * rootView, and one required ProgressBar. bind casts the root, looks up progressBar2 and throws if
 * it is absent. The inflate methods inflate R.layout.dialog_loading_screen and pass it to bind.
 */
package com.vallaria.tracrev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.vallaria.tracrev.R;

/**
 * DialogLoadingScreenBinding
 */
public final class DialogLoadingScreenBinding {
    @NonNull
    public final ConstraintLayout loadingScreen;
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar progressBar2;

    private DialogLoadingScreenBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout loadingScreen, @NonNull ProgressBar progressBar2) {
        this.rootView = rootView;
        this.loadingScreen = loadingScreen;
        this.progressBar2 = progressBar2;
    }

    @NonNull
    public static DialogLoadingScreenBinding bind(@NonNull View rootView) {
        // Cast before the lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException before the progress bar is checked.
        ConstraintLayout loadingScreen = (ConstraintLayout) rootView;

        // Looked up as a plain View and cast only when the binding is built, so a view with this
        // ID but of another type fails at that cast rather than here.
        View progressBar2 = ViewBindings.findChildViewById(rootView, R.id.progressBar2);
        if (progressBar2 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progressBar2));
        }

        return new DialogLoadingScreenBinding((ConstraintLayout) rootView, loadingScreen, (ProgressBar) progressBar2);
    }

    @NonNull
    public static DialogLoadingScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLoadingScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_loading_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }
}
