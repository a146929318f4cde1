/*
 * Inflates the website fragment layout, whose FrameLayout root holds a single WebView. Both
 * inflate overloads route through bind. bind builds the binding only when the web_view id is found
 * under the root, and otherwise throws a NullPointerException naming that id.
 */
package com.vallaria.tracrev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.vallaria.tracrev.R;

public final class FragmentWebsiteBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView webView;

  private FragmentWebsiteBinding(@NonNull FrameLayout rootView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebsiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebsiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, and only when
    // requested.
    View root = inflater.inflate(R.layout.fragment_website, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebsiteBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break can only mean web_view was missing, so `id` always names it in
    // the message.
    missingId: {
      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new FragmentWebsiteBinding((FrameLayout) rootView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
