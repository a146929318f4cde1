/*
 * Binds the splash layout's image and logo text into typed fields. Inflation and attachment follow
 * the same pattern as the other bindings. bind then looks up imageView and splash_logo_text in
 * that order and builds the binding only if both exist.
 */
package com.vallaria.tracrev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaria.tracrev.AppResources;

public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView splashLogoText;

  /**
   * Private; only bind creates instances, after both views have passed their null checks.
   */
  private FragmentSplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView splashLogoText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.splashLogoText = splashLogoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.fragment_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    int id;
    // If imageView is missing, the break happens before splash_logo_text is searched, so the
    // message names imageView even when both are absent.
    missingId: {
      id = AppResources.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = AppResources.id.splash_logo_text;
      TextView splashLogoText = ViewBindings.findChildViewById(rootView, id);
      if (splashLogoText == null) {
        break missingId;
      }

      // The ConstraintLayout cast on the root runs only after both lookups succeed.
      return new FragmentSplashBinding((ConstraintLayout) rootView, imageView, splashLogoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
