/*
 * Binds the views of the billing layout into typed fields so callers can reach them without
 * repeated lookups. Either inflate overload inflates AppResources.layout.fragment_billing,
 * optionally adds the result to a parent, and hands the root to bind. bind finds every required
 * child by ID, wraps the included notice view in its own BillingNoticeBinding, and only then calls
 * the private constructor. The fields are final and set once, so a binding describes one inflated
 * tree, and re-inflating needs a new binding. If any required view is absent, bind throws instead
 * of returning a partial binding.
 */
package com.vallaria.tracrev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaria.tracrev.AppResources;

public final class FragmentBillingBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts the given view to ScrollView, so the
   * layout's top-level view must be a ScrollView or the cast throws ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView billingBackgroundImage;

  /**
   * Same object as rootView: bind fills it from the root cast rather than from a child lookup, so
   * it needs no ID search in the tree.
   */
  @NonNull
  public final ScrollView billingFragmentRoot;

  @NonNull
  public final FrameLayout billingGradientBackground;

  /**
   * A nested binding rather than a View: bind finds the include by billing_notice_include and
   * passes it to BillingNoticeBinding.bind, so the notice's own children are reached through this
   * object.
   */
  @NonNull
  public final BillingNoticeBinding billingNoticeInclude;

  @NonNull
  public final Button button1month;

  @NonNull
  public final Button buttonHeaderCancel;

  @NonNull
  public final Button buttonPrivacyPolicy;

  @NonNull
  public final Button buttonSpecifiedCommercialTransactions;

  @NonNull
  public final Button buttonSyncPurchase;

  @NonNull
  public final Button buttonTermOfUse;

  @NonNull
  public final TextView headTitle;

  @NonNull
  public final TextView headerComment;

  @NonNull
  public final TextView headerStatus;

  @NonNull
  public final TextView headerUpdateDate;

  @NonNull
  public final LinearLayout llCoupon;

  @NonNull
  public final LinearLayout llHeadTitle;

  @NonNull
  public final ConstraintLayout llHeader;

  @NonNull
  public final LinearLayout llLinks;

  @NonNull
  public final LinearLayout llNotice;

  @NonNull
  public final LinearLayout llPurchase;

  @NonNull
  public final LinearLayout llTable;

  @NonNull
  public final LinearLayout llTopTitle;

  @NonNull
  public final FrameLayout loadingCover;

  @NonNull
  public final ImageButton refresh;

  @NonNull
  public final TextView textBillingFreeBrowseCount;

  @NonNull
  public final TextView textBillingFreeRecordCount;

  /**
   * Private so that bind is the only way to build one; every instance therefore holds views that
   * each passed bind's null check, and the arguments are stored without further checks.
   */
  private FragmentBillingBinding(@NonNull ScrollView rootView,
      @NonNull ImageView billingBackgroundImage, @NonNull ScrollView billingFragmentRoot,
      @NonNull FrameLayout billingGradientBackground,
      @NonNull BillingNoticeBinding billingNoticeInclude, @NonNull Button button1month,
      @NonNull Button buttonHeaderCancel, @NonNull Button buttonPrivacyPolicy,
      @NonNull Button buttonSpecifiedCommercialTransactions, @NonNull Button buttonSyncPurchase,
      @NonNull Button buttonTermOfUse, @NonNull TextView headTitle, @NonNull TextView headerComment,
      @NonNull TextView headerStatus, @NonNull TextView headerUpdateDate,
      @NonNull LinearLayout llCoupon, @NonNull LinearLayout llHeadTitle,
      @NonNull ConstraintLayout llHeader, @NonNull LinearLayout llLinks,
      @NonNull LinearLayout llNotice, @NonNull LinearLayout llPurchase,
      @NonNull LinearLayout llTable, @NonNull LinearLayout llTopTitle,
      @NonNull FrameLayout loadingCover, @NonNull ImageButton refresh,
      @NonNull TextView textBillingFreeBrowseCount, @NonNull TextView textBillingFreeRecordCount) {
    this.rootView = rootView;
    this.billingBackgroundImage = billingBackgroundImage;
    this.billingFragmentRoot = billingFragmentRoot;
    this.billingGradientBackground = billingGradientBackground;
    this.billingNoticeInclude = billingNoticeInclude;
    this.button1month = button1month;
    this.buttonHeaderCancel = buttonHeaderCancel;
    this.buttonPrivacyPolicy = buttonPrivacyPolicy;
    this.buttonSpecifiedCommercialTransactions = buttonSpecifiedCommercialTransactions;
    this.buttonSyncPurchase = buttonSyncPurchase;
    this.buttonTermOfUse = buttonTermOfUse;
    this.headTitle = headTitle;
    this.headerComment = headerComment;
    this.headerStatus = headerStatus;
    this.headerUpdateDate = headerUpdateDate;
    this.llCoupon = llCoupon;
    this.llHeadTitle = llHeadTitle;
    this.llHeader = llHeader;
    this.llLinks = llLinks;
    this.llNotice = llNotice;
    this.llPurchase = llPurchase;
    this.llTable = llTable;
    this.llTopTitle = llTopTitle;
    this.loadingCover = loadingCover;
    this.refresh = refresh;
    this.textBillingFreeBrowseCount = textBillingFreeBrowseCount;
    this.textBillingFreeRecordCount = textBillingFreeRecordCount;
  }

  /**
   * Narrows the ViewBinding return type to ScrollView so callers can use scrolling methods without
   * a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent and
   * the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentBillingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params for it
    // while leaving the view detached; attaching happens in the next step, and bind still receives
    // the inflated root rather than the parent.
    View root = inflater.inflate(AppResources.layout.fragment_billing, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it and a
    // null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillingBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; each step assigns it before searching, so after a
    // break it names the view that was missing.
    int id;
    // Labeled block used as a single failure exit: any null lookup breaks out to the error path
    // below, and only a run where every lookup succeeds reaches the return inside. Lookups follow
    // a fixed order, so if both button_1month and refresh were absent, the error would name
    // button_1month because it is checked first.
    missingId: {
      id = AppResources.id.billing_background_image;
      ImageView billingBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (billingBackgroundImage == null) {
        break missingId;
      }

      // No search here because the root itself is the ScrollView; if the layout root is another
      // type, this cast throws ClassCastException rather than the missing-ID error.
      ScrollView billingFragmentRoot = (ScrollView) rootView;

      id = AppResources.id.billing_gradient_background;
      FrameLayout billingGradientBackground = ViewBindings.findChildViewById(rootView, id);
      if (billingGradientBackground == null) {
        break missingId;
      }

      id = AppResources.id.billing_notice_include;
      // Fetched as a plain View and handed to BillingNoticeBinding.bind below, so the null check
      // has to come before that call.
      View billingNoticeInclude = ViewBindings.findChildViewById(rootView, id);
      if (billingNoticeInclude == null) {
        break missingId;
      }
      BillingNoticeBinding binding_billingNoticeInclude = BillingNoticeBinding.bind(billingNoticeInclude);

      id = AppResources.id.button_1month;
      Button button1month = ViewBindings.findChildViewById(rootView, id);
      if (button1month == null) {
        break missingId;
      }

      id = AppResources.id.button_header_cancel;
      Button buttonHeaderCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonHeaderCancel == null) {
        break missingId;
      }

      id = AppResources.id.button_privacy_policy;
      Button buttonPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrivacyPolicy == null) {
        break missingId;
      }

      id = AppResources.id.button_specified_commercial_transactions;
      Button buttonSpecifiedCommercialTransactions = ViewBindings.findChildViewById(rootView, id);
      if (buttonSpecifiedCommercialTransactions == null) {
        break missingId;
      }

      id = AppResources.id.button_sync_purchase;
      Button buttonSyncPurchase = ViewBindings.findChildViewById(rootView, id);
      if (buttonSyncPurchase == null) {
        break missingId;
      }

      id = AppResources.id.button_term_of_use;
      Button buttonTermOfUse = ViewBindings.findChildViewById(rootView, id);
      if (buttonTermOfUse == null) {
        break missingId;
      }

      id = AppResources.id.head_title;
      TextView headTitle = ViewBindings.findChildViewById(rootView, id);
      if (headTitle == null) {
        break missingId;
      }

      id = AppResources.id.header_comment;
      TextView headerComment = ViewBindings.findChildViewById(rootView, id);
      if (headerComment == null) {
        break missingId;
      }

      id = AppResources.id.header_status;
      TextView headerStatus = ViewBindings.findChildViewById(rootView, id);
      if (headerStatus == null) {
        break missingId;
      }

      id = AppResources.id.header_update_date;
      TextView headerUpdateDate = ViewBindings.findChildViewById(rootView, id);
      if (headerUpdateDate == null) {
        break missingId;
      }

      id = AppResources.id.ll_coupon;
      LinearLayout llCoupon = ViewBindings.findChildViewById(rootView, id);
      if (llCoupon == null) {
        break missingId;
      }

      id = AppResources.id.ll_head_title;
      LinearLayout llHeadTitle = ViewBindings.findChildViewById(rootView, id);
      if (llHeadTitle == null) {
        break missingId;
      }

      id = AppResources.id.ll_header;
      ConstraintLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = AppResources.id.ll_links;
      LinearLayout llLinks = ViewBindings.findChildViewById(rootView, id);
      if (llLinks == null) {
        break missingId;
      }

      id = AppResources.id.ll_notice;
      LinearLayout llNotice = ViewBindings.findChildViewById(rootView, id);
      if (llNotice == null) {
        break missingId;
      }

      id = AppResources.id.ll_purchase;
      LinearLayout llPurchase = ViewBindings.findChildViewById(rootView, id);
      if (llPurchase == null) {
        break missingId;
      }

      id = AppResources.id.ll_table;
      LinearLayout llTable = ViewBindings.findChildViewById(rootView, id);
      if (llTable == null) {
        break missingId;
      }

      id = AppResources.id.ll_top_title;
      LinearLayout llTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTopTitle == null) {
        break missingId;
      }

      id = AppResources.id.loading_cover;
      FrameLayout loadingCover = ViewBindings.findChildViewById(rootView, id);
      if (loadingCover == null) {
        break missingId;
      }

      id = AppResources.id.refresh;
      ImageButton refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = AppResources.id.text_billing_free_browse_count;
      TextView textBillingFreeBrowseCount = ViewBindings.findChildViewById(rootView, id);
      if (textBillingFreeBrowseCount == null) {
        break missingId;
      }

      id = AppResources.id.text_billing_free_record_count;
      TextView textBillingFreeRecordCount = ViewBindings.findChildViewById(rootView, id);
      if (textBillingFreeRecordCount == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null, so every constructor argument is set.
      return new FragmentBillingBinding((ScrollView) rootView, billingBackgroundImage,
          billingFragmentRoot, billingGradientBackground, binding_billingNoticeInclude, button1month,
          buttonHeaderCancel, buttonPrivacyPolicy, buttonSpecifiedCommercialTransactions,
          buttonSyncPurchase, buttonTermOfUse, headTitle, headerComment, headerStatus,
          headerUpdateDate, llCoupon, llHeadTitle, llHeader, llLinks, llNotice, llPurchase,
          llTable, llTopTitle, loadingCover, refresh, textBillingFreeBrowseCount,
          textBillingFreeRecordCount);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message; it
    // throws Resources.NotFoundException if the ID has no name, which would replace the
    // NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    // The absent view is reported as NullPointerException with its name, e.g. a message ending in
    // id/refresh when refresh is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
