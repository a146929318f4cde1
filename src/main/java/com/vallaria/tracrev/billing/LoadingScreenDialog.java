/*
 * Builds a non-cancelable loading dialog for a DialogFragment. onCreateDialog inflates the loading
 * layout, hands it to a DialogBuilder through its params, creates the dialog and clears the window
 * background so only the layout shows. The other methods pass through to the superclass or store a
 * trace handed in through TraceFieldInterface.
 */
package com.vallaria.tracrev.billing;

import app.dispatch.DialogBuilder;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;
import com.vallaria.tracrev.R;

import app.dialog.DialogParams;

@Instrumented
public class LoadingScreenDialog extends DialogFragment implements TraceFieldInterface {
    /**
     * Holds the last trace passed to _nr_setTrace; nothing in this class reads it.
     */
    public Trace _nr_trace;

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        DialogBuilder dialogBuilder = new DialogBuilder(requireContext(), R.style.LoadingDialog);

        View rootView = requireActivity().getLayoutInflater().inflate(R.layout.dialog_loading_screen, null, false);

        DialogParams params = dialogBuilder.params;
        params.view = rootView;
        params.cancelable = false;

        Dialog dialog = dialogBuilder.create();

        Window window = dialog.getWindow();
        // getWindow() can return null, so the transparent background is only set when a window
        // exists.
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent);
        }

        return dialog;
    }

    @Override
    public void _nr_setTrace(Trace trace) {
        _nr_trace = trace;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
