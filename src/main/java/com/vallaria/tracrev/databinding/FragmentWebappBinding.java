/*
 * Inflates the web-app fragment layout and wraps its root ConstraintLayout together with five
 * required child views: an error panel with its message and reload button, and a WebView inside
 * its own layout. Both inflate overloads end in bind. bind looks up each id in a fixed order and
 * builds the instance only when all five exist, so a constructed binding never holds a null view.
 * Otherwise it throws a NullPointerException naming the first id it could not find.
 */
package com.vallaria.tracrev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.vallaria.tracrev.R;

public final class FragmentWebappBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout errorLayout;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final MaterialButton reloadButton;

  @NonNull
  public final WebView webView;

  @NonNull
  public final RelativeLayout webviewLayout;

  private FragmentWebappBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout errorLayout, @NonNull TextView errorMessage,
      @NonNull MaterialButton reloadButton, @NonNull WebView webView,
      @NonNull RelativeLayout webviewLayout) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.errorMessage = errorMessage;
    this.reloadButton = reloadButton;
    this.webView = webView;
    this.webviewLayout = webviewLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebappBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebappBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params for that
    // parent. Attaching is then done separately by addView, so inflate returns the layout's own
    // root either way.
    View root = inflater.inflate(R.layout.fragment_webapp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebappBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id into `id` before searching, so a break leaves `id` holding the
    // missing view. For example, if error_layout and error_message are found but reload_button is
    // not, the exception names reload_button and the two later ids are never checked.
    missingId: {
      id = R.id.error_layout;
      // findChildViewById searches the root's descendants, not the root view itself.
      RelativeLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.reload_button;
      MaterialButton reloadButton = ViewBindings.findChildViewById(rootView, id);
      if (reloadButton == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webview_layout;
      RelativeLayout webviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (webviewLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException.
      return new FragmentWebappBinding((ConstraintLayout) rootView, errorLayout, errorMessage,
          reloadButton, webView, webviewLayout);
    }
    // getResourceName returns the full package:type/entry name of the id, which makes the message
    // easy to trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
