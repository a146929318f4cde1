/*
 * Wraps the inflated fragment_empty layout, which exposes no child views, so the binding holds
 * only its FrameLayout root.
 */
package com.vallaria.tracrev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallaria.tracrev.AppResources;

public final class FragmentEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentEmptyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done by addView, which needs a
    // non-null parent.
    View root = inflater.inflate(AppResources.layout.fragment_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks only for null and casts; with no child lookups any FrameLayout passes, and a root of
   * another type throws ClassCastException.
   */
  @NonNull
  public static FragmentEmptyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentEmptyBinding((FrameLayout) rootView);
  }
}
