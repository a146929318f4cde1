/*
 * Wraps the content_main layout, whose root ConstraintLayout is the only bound view. bind checks
 * for null and casts the root, and the inflate methods inflate R.layout.content_main and pass it
 * to bind.
 */
package com.vallaria.tracrev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallaria.tracrev.R;

/**
 * ContentMainBinding
 */
public final class ContentMainBinding {
    @NonNull
    public final ConstraintLayout contentMainRoot;
    @NonNull
    private final ConstraintLayout rootView;

    private ContentMainBinding(
            @NonNull ConstraintLayout rootView,
            ConstraintLayout contentMainRoot) {
        this.rootView = rootView;
        this.contentMainRoot = contentMainRoot;
    }

    @NonNull
    public static ContentMainBinding bind(@NonNull View rootView) {
        // There is no child ID to check, so the only failure here is a null root, reported as a
        // NullPointerException with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // rootView and contentMainRoot end up as the same object; a root of another view type
        // fails with ClassCastException.
        ConstraintLayout contentMainRoot = (ConstraintLayout) rootView;

        return new ContentMainBinding((ConstraintLayout) rootView,
                contentMainRoot);
    }

    @NonNull
    public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentMainBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.content_main, parent, false);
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
