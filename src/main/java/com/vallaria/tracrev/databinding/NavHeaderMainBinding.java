/*
 * Inflates the navigation header layout, a LinearLayout root that holds one close ImageButton.
 * Both inflate overloads route through bind. bind constructs the binding only after finding
 * button_nav_close among the root's descendants, so the field is never null. If the id is absent,
 * bind throws a NullPointerException carrying the id's full resource name.
 */
package com.vallaria.tracrev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.vallaria.tracrev.R;

public final class NavHeaderMainBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton buttonNavClose;

  private NavHeaderMainBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton buttonNavClose) {
    this.rootView = rootView;
    this.buttonNavClose = buttonNavClose;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching yields header layout params that fit that
    // parent. addView then attaches the view only when attachToParent is true.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is assigned before the lookup so the error path below can report exactly which view
      // was missing.
      id = R.id.button_nav_close;
      ImageButton buttonNavClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonNavClose == null) {
        break missingId;
      }

      // The cast assumes the header's root is a LinearLayout; a different root type fails with
      // ClassCastException.
      return new NavHeaderMainBinding((LinearLayout) rootView, buttonNavClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
