/*
 * Binds the app bar layout: a LinearLayout root holding the toolbar, the app bar, a coordinator
 * layout and a notice area with message, close and detail controls. bind checks thirteen children
 * by ID in a fixed order and throws a NullPointerException naming the first one it cannot find.
 * The inflate methods inflate R.layout.app_bar_main and pass the result to bind.
 */
package com.vallaria.tracrev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.vallaria.tracrev.R;

/**
 * AppBarMainBinding
 */
public final class AppBarMainBinding {
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final LinearLayout appBarMainRoot;
    @NonNull
    public final CoordinatorLayout coordinatorLayoutRoot;
    @NonNull
    public final ImageView imageView3;
    /**
     * Same object as appBarMainRoot; both come from casting the view given to bind.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final ConstraintLayout linearLayout3;
    @NonNull
    public final ImageButton noticeCloseButton;
    @NonNull
    public final MaterialButton noticeDetailButton;
    @NonNull
    public final ConstraintLayout noticeLayout;
    @NonNull
    public final TextView noticeMessage;
    @NonNull
    public final TextView noticeUnlimited;
    @NonNull
    public final Space space2;
    @NonNull
    public final View statusBarMarginView;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Only bind calls this constructor, after every lookup has succeeded, so none of the fields is
     * null.
     */
    private AppBarMainBinding(
            @NonNull LinearLayout rootView,
            AppBarLayout appBarLayout,
            LinearLayout appBarMainRoot,
            CoordinatorLayout coordinatorLayoutRoot,
            ImageView imageView3,
            LinearLayout linearLayout,
            ConstraintLayout linearLayout3,
            ImageButton noticeCloseButton,
            MaterialButton noticeDetailButton,
            ConstraintLayout noticeLayout,
            TextView noticeMessage,
            TextView noticeUnlimited,
            Space space2,
            View statusBarMarginView,
            Toolbar toolbar) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.appBarMainRoot = appBarMainRoot;
        this.coordinatorLayoutRoot = coordinatorLayoutRoot;
        this.imageView3 = imageView3;
        this.linearLayout = linearLayout;
        this.linearLayout3 = linearLayout3;
        this.noticeCloseButton = noticeCloseButton;
        this.noticeDetailButton = noticeDetailButton;
        this.noticeLayout = noticeLayout;
        this.noticeMessage = noticeMessage;
        this.noticeUnlimited = noticeUnlimited;
        this.space2 = space2;
        this.statusBarMarginView = statusBarMarginView;
        this.toolbar = toolbar;
    }

    @NonNull
    public static AppBarMainBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in this order, and each stores its ID in id before searching, so a break
        // leaves id at the first missing view. The statement after the block turns that ID into
        // its resource name for the exception. Example: if app_bar_layout and toolbar were both
        // missing, only R.id.app_bar_layout would be reported, since the first break ends the
        // search.
        missingId:
        {
            id = R.id.app_bar_layout;
            // findChildViewById searches the children of rootView for the ID, not rootView itself.
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            // The root itself is the appBarMainRoot view, so a root that is not a LinearLayout
            // fails here with a ClassCastException rather than the missing-view message.
            LinearLayout appBarMainRoot = (LinearLayout) rootView;

            id = R.id.coordinator_layout_root;
            CoordinatorLayout coordinatorLayoutRoot = ViewBindings.findChildViewById(rootView, id);
            if (coordinatorLayoutRoot == null) {
                break missingId;
            }

            id = R.id.imageView3;
            ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
            if (imageView3 == null) {
                break missingId;
            }

            id = R.id.linearLayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.linearLayout3;
            ConstraintLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout3 == null) {
                break missingId;
            }

            id = R.id.notice_close_button;
            ImageButton noticeCloseButton = ViewBindings.findChildViewById(rootView, id);
            if (noticeCloseButton == null) {
                break missingId;
            }

            id = R.id.notice_detail_button;
            MaterialButton noticeDetailButton = ViewBindings.findChildViewById(rootView, id);
            if (noticeDetailButton == null) {
                break missingId;
            }

            id = R.id.notice_layout;
            ConstraintLayout noticeLayout = ViewBindings.findChildViewById(rootView, id);
            if (noticeLayout == null) {
                break missingId;
            }

            id = R.id.notice_message;
            TextView noticeMessage = ViewBindings.findChildViewById(rootView, id);
            if (noticeMessage == null) {
                break missingId;
            }

            id = R.id.notice_unlimited;
            TextView noticeUnlimited = ViewBindings.findChildViewById(rootView, id);
            if (noticeUnlimited == null) {
                break missingId;
            }

            id = R.id.space2;
            Space space2 = ViewBindings.findChildViewById(rootView, id);
            if (space2 == null) {
                break missingId;
            }

            id = R.id.statusBarMarginView;
            // Fetched as a plain View, so a view of any type with this ID satisfies the check.
            View statusBarMarginView = ViewBindings.findChildViewById(rootView, id);
            if (statusBarMarginView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // appBarMainRoot is passed twice, filling both rootView and the public appBarMainRoot
            // field.
            return new AppBarMainBinding(
                    appBarMainRoot,
                    appBarLayout,
                    appBarMainRoot,
                    coordinatorLayoutRoot,
                    imageView3,
                    linearLayout,
                    linearLayout3,
                    noticeCloseButton,
                    noticeDetailButton,
                    noticeLayout,
                    noticeMessage,
                    noticeUnlimited,
                    space2,
                    statusBarMarginView,
                    toolbar);
        }
        // Reached only through a break; getResourceName returns the ID in package:id/entry form
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout params from XML are not resolved against
        // any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppBarMainBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is passed as false, so here the parent only supplies layout params to the
        // inflater; the root joins it only through addView when attachToParent is true.
        View root = inflater.inflate(R.layout.app_bar_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public View getRoot() {
        // getRoot and getRootView return the same LinearLayout; getRoot only widens the type to
        // View.
        return getRootView();
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }
}
