/*
 * Inflates the navigation list child row, a LinearLayout root holding one title TextView. Both
 * inflate overloads route through bind. bind looks up child_title beneath the root and returns a
 * binding only if it is found. A missing title raises a NullPointerException that names the
 * child_title resource, so a broken layout fails at bind time, not at first use.
 */
package com.vallaria.tracrev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.vallaria.tracrev.R;

public final class NavListChildItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView childTitle;

  private NavListChildItemBinding(@NonNull LinearLayout rootView, @NonNull TextView childTitle) {
    this.rootView = rootView;
    this.childTitle = childTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavListChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavListChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching, so the caller decides placement through
    // attachToParent.
    View root = inflater.inflate(R.layout.nav_list_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavListChildItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.child_title;
      // Only descendants of the row are searched; a title set on the root LinearLayout itself
      // would not be found.
      TextView childTitle = ViewBindings.findChildViewById(rootView, id);
      if (childTitle == null) {
        break missingId;
      }

      // The cast assumes the row's root is a LinearLayout.
      return new NavListChildItemBinding((LinearLayout) rootView, childTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
