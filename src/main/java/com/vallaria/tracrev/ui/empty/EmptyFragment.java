/*
 * The blank screen MainActivity shows for any base view type without a screen of its own. It
 * inflates an empty layout and registers a back callback that only logs, so back does nothing
 * while it is shown.
 */
package com.vallaria.tracrev.ui.empty;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;

import com.vallaria.tracrev.databinding.FragmentEmptyBinding;
import com.vallaria.tracrev.util.LogUtil;

/**
 * Blank screen shown before the splash; back is swallowed.
 */
public class EmptyFragment extends Fragment {
    public static final String TAG = EmptyFragment.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback is tied to this fragment's lifecycle, so it is removed with the fragment
        // and stops consuming back presses once another screen replaces it.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new BackPressedCallback(this, true));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return FragmentEmptyBinding.inflate(inflater, container, false).getRoot();
    }

    static class BackPressedCallback extends OnBackPressedCallback {
        final EmptyFragment fragment;

        public BackPressedCallback(EmptyFragment emptyFragment, boolean enabled) {
            super(enabled);
            this.fragment = emptyFragment;
        }

        @Override // androidx.activity.OnBackPressedCallback
        public void handleOnBackPressed() {
            // Only logs; the press is consumed because the callback stays enabled.
            LogUtil.d(EmptyFragment.TAG, "back key detected");
        }
    }
}
