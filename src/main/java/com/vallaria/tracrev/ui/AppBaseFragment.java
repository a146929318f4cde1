/*
 * Lets a screen replace one side's margin on a view while keeping the other three margins.
 */
package com.vallaria.tracrev.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's screens: keeps their views clear of the system bars and display cutouts.
 */
public class AppBaseFragment extends Fragment {

    /**
     * The view's layout params must be MarginLayoutParams, or the cast throws. setLayoutParams is
     * called again so the changed margin triggers a new layout.
     */
    protected void setMarginLeft(View view, Integer margin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.leftMargin = margin;
        view.setLayoutParams(params);
    }

    protected void setMarginRight(View view, Integer margin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.rightMargin = margin;
        view.setLayoutParams(params);
    }

    protected void setMarginBottom(View view, Integer margin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.bottomMargin = margin;
        view.setLayoutParams(params);
    }
}
