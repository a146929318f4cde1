package com.vallaria.tracrev.ui.empty;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.vallaria.tracrev.databinding.FragmentEmptyBinding;

/**
 * Blank screen shown before the splash; back is swallowed.
 */
public class EmptyFragment extends Fragment {
    public static final String TAG = EmptyFragment.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new EmptyFragment$1(this, true));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return FragmentEmptyBinding.inflate(inflater, container, false).getRoot();
    }
}
