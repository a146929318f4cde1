/*
 * Binds the views of the main activity layout. inflate inflates R.layout.activity_main, and bind
 * looks up each required child by ID, nesting the app bar's own binding, and throws if any is
 * missing. The root must be a DrawerLayout, which serves both as rootView and as drawerLayout.
 */
package com.vallaria.tracrev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.vallaria.tracrev.R;

/**
 * ActivityMainBinding
 */
public final class ActivityMainBinding {
    @NonNull
    public final AppBarMainBinding appBarMain;
    @NonNull
    public final LinearLayout drawer;
    @NonNull
    private final DrawerLayout rootView;
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final ExpandableListView navExpandableListview;
    @NonNull
    public final NavigationView navView;

    private ActivityMainBinding(
            @NonNull DrawerLayout rootView,
            AppBarMainBinding appBarMain,
            LinearLayout drawer,
            DrawerLayout drawerLayout,
            ExpandableListView navExpandableListview,
            NavigationView navView) {
        this.rootView = rootView;
        this.appBarMain = appBarMain;
        this.drawer = drawer;
        this.drawerLayout = drawerLayout;
        this.navExpandableListview = navExpandableListview;
        this.navView = navView;
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its ID in id. A missing view breaks out of this labeled block,
        // and the code after it turns the last stored ID into the error message. For example, if
        // the drawer LinearLayout is absent, id holds R.id.drawer and the exception names that
        // resource.
        missingId:
        {
            id = R.id.app_bar_main;
            View appBarMain = ViewBindings.findChildViewById(rootView, id);
            // When the app bar view is absent the block ends without a break, and id still holds
            // R.id.app_bar_main for the message.
            if (appBarMain != null) {
                // Binding the included app bar here can itself throw if one of its required
                // children is missing.
                AppBarMainBinding binding_appBarMain = AppBarMainBinding.bind(appBarMain);
                id = R.id.drawer;
                LinearLayout drawer = ViewBindings.findChildViewById(rootView, id);
                if (drawer == null) {
                    break missingId;
                }

                DrawerLayout drawerLayout = (DrawerLayout) rootView;

                id = R.id.nav_expandable_listview;
                ExpandableListView navExpandableListview = ViewBindings.findChildViewById(rootView, id);
                if (navExpandableListview == null) {
                    break missingId;
                }

                id = R.id.nav_view;
                NavigationView navView = ViewBindings.findChildViewById(rootView, id);
                if (navView == null) {
                    break missingId;
                }

                return new ActivityMainBinding(
                        (DrawerLayout) rootView,
                        binding_appBarMain,
                        drawer,
                        drawerLayout,
                        navExpandableListview,
                        navView);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed so the root's layout params are resolved against it, but attaching
        // is always left to the explicit addView below.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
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
    public DrawerLayout getRootView() {
        return rootView;
    }
}
