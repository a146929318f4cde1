/*
 * Binds the views of the cancel-subscription layout into typed fields. The inflate overloads
 * inflate AppResources.layout.fragment_cancel, optionally attach it to a parent, and pass the root
 * to bind. bind looks up ten required children by ID in a fixed order and calls the private
 * constructor only when all are found. Unlike the billing binding, the root here is a FrameLayout,
 * and the scrolling container is a separate child found by cancel_subscription_root.
 */
package com.vallaria.tracrev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaria.tracrev.AppResources;

public final class FragmentCancelBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the given view to FrameLayout, so a layout whose
   * top-level view is of another type fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView billingCancelConfirmText;

  @NonNull
  public final TextView billingCancelNotice1;

  @NonNull
  public final TextView billingCancelNotice2;

  @NonNull
  public final TextView billingCancelNotice3;

  @NonNull
  public final TextView billingCancelNotice4;

  @NonNull
  public final Button buttonBackToBilling;

  @NonNull
  public final Button buttonDoNotCancel;

  @NonNull
  public final Button buttonNext;

  /**
   * A ScrollView below the FrameLayout root, found by its own ID, so it is a different object from
   * getRoot.
   */
  @NonNull
  public final ScrollView cancelSubscriptionRoot;

  @NonNull
  public final LinearLayout llButtons;

  /**
   * Private, leaving bind as the only way to construct one; each argument has already passed a
   * null check there.
   */
  private FragmentCancelBinding(@NonNull FrameLayout rootView,
      @NonNull TextView billingCancelConfirmText, @NonNull TextView billingCancelNotice1,
      @NonNull TextView billingCancelNotice2, @NonNull TextView billingCancelNotice3,
      @NonNull TextView billingCancelNotice4, @NonNull Button buttonBackToBilling,
      @NonNull Button buttonDoNotCancel, @NonNull Button buttonNext,
      @NonNull ScrollView cancelSubscriptionRoot, @NonNull LinearLayout llButtons) {
    this.rootView = rootView;
    this.billingCancelConfirmText = billingCancelConfirmText;
    this.billingCancelNotice1 = billingCancelNotice1;
    this.billingCancelNotice2 = billingCancelNotice2;
    this.billingCancelNotice3 = billingCancelNotice3;
    this.billingCancelNotice4 = billingCancelNotice4;
    this.buttonBackToBilling = buttonBackToBilling;
    this.buttonDoNotCancel = buttonDoNotCancel;
    this.buttonNext = buttonNext;
    this.cancelSubscriptionRoot = cancelSubscriptionRoot;
    this.llButtons = llButtons;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCancelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the returned root is detached and carries no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the optional addView below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.fragment_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCancelBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID before searching and breaks on null, so the code after this block
    // knows which view was missing; e.g. if billing_cancel_notice3 is absent, notices 1 and 2 are
    // found and id is left at billing_cancel_notice3.
    missingId: {
      id = AppResources.id.billing_cancel_confirm_text;
      TextView billingCancelConfirmText = ViewBindings.findChildViewById(rootView, id);
      if (billingCancelConfirmText == null) {
        break missingId;
      }

      id = AppResources.id.billing_cancel_notice1;
      TextView billingCancelNotice1 = ViewBindings.findChildViewById(rootView, id);
      if (billingCancelNotice1 == null) {
        break missingId;
      }

      id = AppResources.id.billing_cancel_notice2;
      TextView billingCancelNotice2 = ViewBindings.findChildViewById(rootView, id);
      if (billingCancelNotice2 == null) {
        break missingId;
      }

      id = AppResources.id.billing_cancel_notice3;
      TextView billingCancelNotice3 = ViewBindings.findChildViewById(rootView, id);
      if (billingCancelNotice3 == null) {
        break missingId;
      }

      id = AppResources.id.billing_cancel_notice4;
      TextView billingCancelNotice4 = ViewBindings.findChildViewById(rootView, id);
      if (billingCancelNotice4 == null) {
        break missingId;
      }

      id = AppResources.id.button_back_to_billing;
      Button buttonBackToBilling = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackToBilling == null) {
        break missingId;
      }

      id = AppResources.id.button_do_not_cancel;
      Button buttonDoNotCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonDoNotCancel == null) {
        break missingId;
      }

      id = AppResources.id.button_next;
      Button buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = AppResources.id.cancel_subscription_root;
      ScrollView cancelSubscriptionRoot = ViewBindings.findChildViewById(rootView, id);
      if (cancelSubscriptionRoot == null) {
        break missingId;
      }

      id = AppResources.id.ll_buttons;
      LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      // The FrameLayout cast happens only here, after every child was found, so a wrong root type
      // surfaces as ClassCastException rather than a missing-ID error.
      return new FragmentCancelBinding((FrameLayout) rootView, billingCancelConfirmText,
          billingCancelNotice1, billingCancelNotice2, billingCancelNotice3, billingCancelNotice4,
          buttonBackToBilling, buttonDoNotCancel, buttonNext, cancelSubscriptionRoot, llButtons);
    }
    // Converts the failing ID to its resource name so the message identifies the view by name
    // instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
