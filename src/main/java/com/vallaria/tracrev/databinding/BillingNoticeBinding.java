/*
 * Binds the billing notice layout: a LinearLayout root with five TextViews, billing_notice1 to
 * billing_notice5. bind looks them up in numeric order and throws a NullPointerException naming
 * the first missing ID. The inflate methods inflate R.layout.billing_notice and hand the root to
 * bind, and getRoot and getRootView both return the root LinearLayout.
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

/**
 * BillingNoticeBinding
 */
public final class BillingNoticeBinding {
    @NonNull
    public final TextView billingNotice1;
    @NonNull
    public final TextView billingNotice2;
    @NonNull
    public final TextView billingNotice3;
    @NonNull
    public final TextView billingNotice4;
    @NonNull
    public final TextView billingNotice5;
    @NonNull
    private final LinearLayout rootView;

    /**
     * Called only from bind once all five TextViews are found, so the fields are never null.
     */
    private BillingNoticeBinding(
            @NonNull LinearLayout rootView,
            TextView billingNotice1,
            TextView billingNotice2,
            TextView billingNotice3,
            TextView billingNotice4,
            TextView billingNotice5) {
        this.rootView = rootView;
        this.billingNotice1 = billingNotice1;
        this.billingNotice2 = billingNotice2;
        this.billingNotice3 = billingNotice3;
        this.billingNotice4 = billingNotice4;
        this.billingNotice5 = billingNotice5;
    }

    @NonNull
    public static BillingNoticeBinding bind(@NonNull View rootView) {
        int id;
        // Each ID is stored in id before its lookup, so breaking out of this block leaves id at
        // the missing view. If billing_notice3 is absent, the checks stop there, notices 4 and 5
        // are not looked up, and the message names billing_notice3.
        missingId:
        {
            id = R.id.billing_notice1;
            TextView billingNotice1 = ViewBindings.findChildViewById(rootView, id);
            if (billingNotice1 == null) {
                break missingId;
            }

            id = R.id.billing_notice2;
            TextView billingNotice2 = ViewBindings.findChildViewById(rootView, id);
            if (billingNotice2 == null) {
                break missingId;
            }

            id = R.id.billing_notice3;
            TextView billingNotice3 = ViewBindings.findChildViewById(rootView, id);
            if (billingNotice3 == null) {
                break missingId;
            }

            id = R.id.billing_notice4;
            TextView billingNotice4 = ViewBindings.findChildViewById(rootView, id);
            if (billingNotice4 == null) {
                break missingId;
            }

            id = R.id.billing_notice5;
            TextView billingNotice5 = ViewBindings.findChildViewById(rootView, id);
            if (billingNotice5 == null) {
                break missingId;
            }

            // The root is cast only after all lookups pass, so a root that is not a LinearLayout
            // throws ClassCastException here, not the missing-view error.
            return new BillingNoticeBinding(
                    (LinearLayout) rootView,
                    billingNotice1,
                    billingNotice2,
                    billingNotice3,
                    billingNotice4,
                    billingNotice5);
        }
        // getResourceName turns the numeric ID into its package:id/entry form for the message; it
        // throws if the ID is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BillingNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BillingNoticeBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params here; the root joins it only through addView when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.billing_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }
}
