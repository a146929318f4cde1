/*
 * Inflates the navigation list parent row, a LinearLayout root with eleven required child views:
 * an icon, a group indicator, a title and a toggle switch, a user-info area with image, title,
 * identifier text and button, two inner layouts and a divider. Both inflate overloads route
 * through bind. bind looks up the ids one after another and builds the binding only when all
 * eleven are found, so every public field is non-null. It stops at the first missing id and throws
 * a NullPointerException naming that id.
 */
package com.vallaria.tracrev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;

import com.vallaria.tracrev.R;

public final class NavListParentItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGroupIndicator;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final Button navButtonUserInfo;

  @NonNull
  public final LinearLayout navParentCommonLayout;

  @NonNull
  public final LinearLayout navParentUserinfoLayout;

  @NonNull
  public final TextView parentTitle;

  @NonNull
  public final SwitchCompat switchToggle;

  /**
   * Typed as plain View, so any kind of view carrying the upper_divider id satisfies the lookup.
   */
  @NonNull
  public final View upperDivider;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView userTitle;

  @NonNull
  public final TextView userUuid;

  /**
   * Private, so bind is the only way to obtain an instance, and it passes views already checked
   * for null.
   */
  private NavListParentItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivGroupIndicator, @NonNull ImageView ivIcon,
      @NonNull Button navButtonUserInfo, @NonNull LinearLayout navParentCommonLayout,
      @NonNull LinearLayout navParentUserinfoLayout, @NonNull TextView parentTitle,
      @NonNull SwitchCompat switchToggle, @NonNull View upperDivider, @NonNull ImageView userImage,
      @NonNull TextView userTitle, @NonNull TextView userUuid) {
    this.rootView = rootView;
    this.ivGroupIndicator = ivGroupIndicator;
    this.ivIcon = ivIcon;
    this.navButtonUserInfo = navButtonUserInfo;
    this.navParentCommonLayout = navParentCommonLayout;
    this.navParentUserinfoLayout = navParentUserinfoLayout;
    this.parentTitle = parentTitle;
    this.switchToggle = switchToggle;
    this.upperDivider = upperDivider;
    this.userImage = userImage;
    this.userTitle = userTitle;
    this.userUuid = userUuid;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavListParentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavListParentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params are generated for the parent without attaching; addView below attaches only on
    // request.
    View root = inflater.inflate(R.layout.nav_list_parent_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavListParentItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id is reported. If both nav_button_user_info and user_uuid
    // are missing, the third check breaks first and the exception names nav_button_user_info,
    // leaving user_uuid unchecked.
    missingId: {
      id = R.id.ivGroupIndicator;
      // findChildViewById searches the root's descendants, so a view may sit in either inner
      // layout and still be found.
      ImageView ivGroupIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupIndicator == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.nav_button_user_info;
      Button navButtonUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (navButtonUserInfo == null) {
        break missingId;
      }

      id = R.id.nav_parent_common_layout;
      LinearLayout navParentCommonLayout = ViewBindings.findChildViewById(rootView, id);
      if (navParentCommonLayout == null) {
        break missingId;
      }

      id = R.id.nav_parent_userinfo_layout;
      LinearLayout navParentUserinfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (navParentUserinfoLayout == null) {
        break missingId;
      }

      id = R.id.parent_title;
      TextView parentTitle = ViewBindings.findChildViewById(rootView, id);
      if (parentTitle == null) {
        break missingId;
      }

      id = R.id.switch_toggle;
      // The declared type is SwitchCompat, so the view under switch_toggle must be a SwitchCompat
      // or a subclass.
      SwitchCompat switchToggle = ViewBindings.findChildViewById(rootView, id);
      if (switchToggle == null) {
        break missingId;
      }

      id = R.id.upper_divider;
      View upperDivider = ViewBindings.findChildViewById(rootView, id);
      if (upperDivider == null) {
        break missingId;
      }

      id = R.id.user_image;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.user_title;
      TextView userTitle = ViewBindings.findChildViewById(rootView, id);
      if (userTitle == null) {
        break missingId;
      }

      id = R.id.user_uuid;
      TextView userUuid = ViewBindings.findChildViewById(rootView, id);
      if (userUuid == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Several parameters share
      // a type, so a swap between them, such as the two TextViews userTitle and userUuid, would
      // still compile but wire the wrong views.
      return new NavListParentItemBinding((LinearLayout) rootView, ivGroupIndicator, ivIcon,
          navButtonUserInfo, navParentCommonLayout, navParentUserinfoLayout, parentTitle,
          switchToggle, upperDivider, userImage, userTitle, userUuid);
    }
    // Reached only through a break, when `id` holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
