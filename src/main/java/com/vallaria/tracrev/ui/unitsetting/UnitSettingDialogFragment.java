package com.vallaria.tracrev.ui.unitsetting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vallaria.tracrev.R;
import com.vallaria.tracrev.appdef.AppConfidentialData;
import com.vallaria.tracrev.databinding.FragmentUnitSettingBinding;
import com.vallaria.tracrev.util.IntentActions;
import com.vallaria.tracrev.util.LogUtil;
import com.vallaria.tracrev.util.TextUtil;

/**
 * Units of speed/distance, temperature and volume: loaded from the server when shown, chosen by
 * tapping a row, sent on save; cancel and close put back the loaded choice.
 */
public class UnitSettingDialogFragment extends DialogFragment implements UnitSettingDialogFragmentViewModel.UnitSettingsCallback {
    public static final String TAG = UnitSettingDialogFragment.class.getSimpleName();
    FragmentUnitSettingBinding binding;
    private UnitSettingDialogFragmentViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new UnitSettingBackPressedCallback(this, true));
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentUnitSettingBinding.inflate(inflater, container, false);
        viewModel = new ViewModelProvider(this).get(UnitSettingDialogFragmentViewModel.class);
        UnitSettingCallbacks callbacks = new UnitSettingCallbacks(this);
        viewModel.setUnitSettingsCallback(this);
        viewModel.setShowSaveResultCallback(callbacks);
        viewModel.setOnFailCallback(callbacks);

        View[] clickable = {binding.buttonClose, binding.buttonCancel, binding.buttonSave, binding.layoutKm, binding.layoutMile,
                binding.layoutC2, binding.layoutF, binding.layoutVolumeCC2, binding.layoutGallon2};
        for (int i = 0; i < clickable.length; i++) {
            clickable[i].setOnClickListener(new UnitSettingClickListener(this, i));
        }
        viewModel.unitSettingSpeed2.observe(getViewLifecycleOwner(), units -> {
            binding.radioKm2.setSelected(units == UnitSettingDialogFragmentViewModel.SpeedUnits.Km);
            binding.radioMile2.setSelected(units == UnitSettingDialogFragmentViewModel.SpeedUnits.Mile);
        });
        viewModel.unitSettingTemp2.observe(getViewLifecycleOwner(), units -> {
            binding.radioC2.setSelected(units == UnitSettingDialogFragmentViewModel.TempUnits.C);
            binding.radioF2.setSelected(units == UnitSettingDialogFragmentViewModel.TempUnits.F);
        });
        viewModel.unitSettingVolume2.observe(getViewLifecycleOwner(), units -> {
            binding.radioCC2.setSelected(units == UnitSettingDialogFragmentViewModel.VolumeUnits.Cc);
            binding.radioGal2.setSelected(units == UnitSettingDialogFragmentViewModel.VolumeUnits.Gallon);
        });

        viewModel.getUserSettings(getSessionKey());
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    private static String getSessionKey() {
        return AppConfidentialData.getInstance().getValue(AppConfidentialData.ConfidentialDataType.SESSION_KEY);
    }

    @Override
    public void onSpeedUnitUpdate(UnitSettingDialogFragmentViewModel.SpeedUnits newUnits) {
        viewModel.unitSettingSpeed2.postValue(newUnits);
    }

    @Override
    public void onTempUnitUpdate(UnitSettingDialogFragmentViewModel.TempUnits newUnits) {
        viewModel.unitSettingTemp2.postValue(newUnits);
    }

    @Override
    public void onVolumeUnitUpdate(UnitSettingDialogFragmentViewModel.VolumeUnits newUnits) {
        viewModel.unitSettingVolume2.postValue(newUnits);
    }

    /**
     * The offline notice is MainActivity's, reached by its broadcast.
     */
    public static void handleFail(UnitSettingDialogFragment f) {
        LocalBroadcastManager.getInstance(f.requireContext()).sendBroadcast(new Intent(IntentActions.NotConnectedToInternet));
    }

    public static void handleSaveResult(UnitSettingDialogFragment f) {
        String message = TextUtil.makeTranslatedTextWithLineBreak(f.getString(R.string.unit_setting_saved1), f.getString(R.string.unit_setting_saved2));
        new AlertDialog.Builder(f.requireContext(), R.style.AlertDialog)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, new UnitSettingDialogClickListener(f, 0))
                .show();
    }

    public static void onViewClickAction0(UnitSettingDialogFragment f, View view) {
        f.viewModel.cancelUpdate();
        f.dismiss();
    }

    /**
     * Cancel closes as the close button does.
     */
    public static void onViewClickAction1(UnitSettingDialogFragment f, View view) {
        onViewClickAction0(f, view);
    }

    public static void onViewClickAction2(UnitSettingDialogFragment f, View view) {
        UnitSettingDialogFragmentViewModel vm = f.viewModel;
        if (!vm.isSaveButtonClickable()) {
            return;
        }
        vm.setSaveButtonClickable(false);
        vm.saveUserSettings(getSessionKey(),
                vm.unitSettingSpeed2.getValue() == UnitSettingDialogFragmentViewModel.SpeedUnits.Mile ? "1" : "0",
                vm.unitSettingTemp2.getValue() == UnitSettingDialogFragmentViewModel.TempUnits.F ? "1" : "0",
                vm.unitSettingVolume2.getValue() == UnitSettingDialogFragmentViewModel.VolumeUnits.Gallon ? "1" : "0");
    }

    public static void onViewClickAction3(UnitSettingDialogFragment f, View view) {
        f.viewModel.unitSettingSpeed2.setValue(UnitSettingDialogFragmentViewModel.SpeedUnits.Km);
    }

    public static void onViewClickAction4(UnitSettingDialogFragment f, View view) {
        f.viewModel.unitSettingSpeed2.setValue(UnitSettingDialogFragmentViewModel.SpeedUnits.Mile);
    }

    public static void onViewClickAction5(UnitSettingDialogFragment f, View view) {
        f.viewModel.unitSettingTemp2.setValue(UnitSettingDialogFragmentViewModel.TempUnits.C);
    }

    public static void onViewClickAction6(UnitSettingDialogFragment f, View view) {
        f.viewModel.unitSettingTemp2.setValue(UnitSettingDialogFragmentViewModel.TempUnits.F);
    }

    public static void onViewClickAction7(UnitSettingDialogFragment f, View view) {
        f.viewModel.unitSettingVolume2.setValue(UnitSettingDialogFragmentViewModel.VolumeUnits.Cc);
    }

    public static void onViewClickAction8(UnitSettingDialogFragment f, View view) {
        f.viewModel.unitSettingVolume2.setValue(UnitSettingDialogFragmentViewModel.VolumeUnits.Gallon);
    }

    /**
     * OK on the saved notice: the dialog closes and the next save is allowed again.
     */
    public static void onDialogClickAction0(UnitSettingDialogFragment f, DialogInterface dialog, int which) {
        LogUtil.d(TAG, "unit settings saved");
        dialog.dismiss();
        f.viewModel.setSaveButtonClickable(true);
        f.dismiss();
    }

    public static void onDialogClickAction1(UnitSettingDialogFragment f, DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public static void onDialogClickAction2(UnitSettingDialogFragment f, DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
