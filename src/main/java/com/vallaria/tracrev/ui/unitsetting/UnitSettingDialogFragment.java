/*
 * The view model owns three LiveData unit values, and the fragment observes them to mark the
 * matching radio views selected. Every path that changes a unit, whether a row tap or a server
 * load, writes into those LiveData and never into the views directly. Server results come back
 * through the fragment as UnitSettingsCallback and through a UnitSettingCallbacks object for save
 * results and failures, and they end in the static handlers here. Each clickable view gets a
 * UnitSettingClickListener that knows only the fragment and the view's index, so reordering the
 * array in onCreateView changes the index each view reports.
 */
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
    /**
     * Valid only between onCreateView and onDestroyView and null outside that span, so only code
     * running while the view exists may touch it.
     */
    FragmentUnitSettingBinding binding;
    /**
     * Scoped to this fragment through ViewModelProvider(this), so it outlives a recreated view and
     * keeps the chosen units across it.
     */
    private UnitSettingDialogFragmentViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback is tied to this fragment's lifecycle, so the dispatcher drops it when the
        // fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new UnitSettingBackPressedCallback(this, true));
        // Back presses and outside taps cannot dismiss the dialog, so it closes only through
        // handlers that either restore the loaded units or save them.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentUnitSettingBinding.inflate(inflater, container, false);
        viewModel = new ViewModelProvider(this).get(UnitSettingDialogFragmentViewModel.class);
        UnitSettingCallbacks callbacks = new UnitSettingCallbacks(this);
        // All callbacks are set before getUserSettings is called below, so the load result always
        // has a receiver.
        viewModel.setUnitSettingsCallback(this);
        viewModel.setShowSaveResultCallback(callbacks);
        viewModel.setOnFailCallback(callbacks);

        View[] clickable = {binding.buttonClose, binding.buttonCancel, binding.buttonSave, binding.layoutKm, binding.layoutMile,
                binding.layoutC2, binding.layoutF, binding.layoutVolumeCC2, binding.layoutGallon2};
        // The index is the view's position in the array, for example 3 for layoutKm and 8 for
        // layoutGallon2.
        for (int i = 0; i < clickable.length; i++) {
            clickable[i].setOnClickListener(new UnitSettingClickListener(this, i));
        }
        // The observers use the view lifecycle owner, so they stop at onDestroyView before binding
        // is nulled; a null value leaves both radios unselected.
        viewModel.unitSettingSpeed.observe(getViewLifecycleOwner(), units -> {
            binding.radioKm2.setSelected(units == UnitSettingDialogFragmentViewModel.SpeedUnits.Km);
            binding.radioMile2.setSelected(units == UnitSettingDialogFragmentViewModel.SpeedUnits.Mile);
        });
        viewModel.unitSettingTemp.observe(getViewLifecycleOwner(), units -> {
            binding.radioC2.setSelected(units == UnitSettingDialogFragmentViewModel.TempUnits.C);
            binding.radioF2.setSelected(units == UnitSettingDialogFragmentViewModel.TempUnits.F);
        });
        viewModel.unitSettingVolume.observe(getViewLifecycleOwner(), units -> {
            binding.radioCC2.setSelected(units == UnitSettingDialogFragmentViewModel.VolumeUnits.Cc);
            binding.radioGal2.setSelected(units == UnitSettingDialogFragmentViewModel.VolumeUnits.Gallon);
        });

        // This runs on every view creation, so a recreated view loads the server's values again
        // and replaces any unsaved taps.
        viewModel.getUserSettings(getSessionKey());
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view tree; the unit values stay in the view model.
        binding = null;
    }

    private static String getSessionKey() {
        // The key is read on each call and not cached, so the next load or save uses whatever key
        // is stored at that moment.
        return AppConfidentialData.getInstance().getValue(AppConfidentialData.ConfidentialDataType.SESSION_KEY);
    }

    @Override
    public void onSpeedUnitUpdate(UnitSettingDialogFragmentViewModel.SpeedUnits newUnits) {
        // postValue, unlike the setValue calls in the click handlers, may be called off the main
        // thread; the observers see the value once the main thread handles it.
        viewModel.unitSettingSpeed.postValue(newUnits);
    }

    @Override
    public void onTempUnitUpdate(UnitSettingDialogFragmentViewModel.TempUnits newUnits) {
        viewModel.unitSettingTemp.postValue(newUnits);
    }

    @Override
    public void onVolumeUnitUpdate(UnitSettingDialogFragmentViewModel.VolumeUnits newUnits) {
        viewModel.unitSettingVolume.postValue(newUnits);
    }

    /**
     * The offline notice is MainActivity's, reached by its broadcast.
     */
    public static void handleFail(UnitSettingDialogFragment fragment) {
        // Only a local broadcast is sent, so the unit dialog stays open with its current choices.
        LocalBroadcastManager.getInstance(fragment.requireContext()).sendBroadcast(new Intent(IntentActions.NotConnectedToInternet));
    }

    public static void handleSaveResult(UnitSettingDialogFragment fragment) {
        // Two string resources are joined by TextUtil into a single message.
        String message = TextUtil.makeTranslatedTextWithLineBreak(fragment.getString(R.string.unit_setting_saved1), fragment.getString(R.string.unit_setting_saved2));
        // The notice cannot be cancelled, so its OK button is the only way to leave it.
        new AlertDialog.Builder(fragment.requireContext(), R.style.AlertDialog)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, new UnitSettingDialogClickListener(fragment, 0))
                .show();
    }

    public static void onCloseClick(UnitSettingDialogFragment fragment, View view) {
        // The units are put back before dismiss starts tearing the fragment down.
        fragment.viewModel.cancelUpdate();
        fragment.dismiss();
    }

    /**
     * Cancel closes as the close button does.
     */
    public static void onCancelClick(UnitSettingDialogFragment fragment, View view) {
        onCloseClick(fragment, view);
    }

    public static void onSaveClick(UnitSettingDialogFragment fragment, View view) {
        UnitSettingDialogFragmentViewModel vm = fragment.viewModel;
        // Guards against a second save while one is running; in the shown code the flag goes back
        // to true only in onSavedNoticeOk.
        if (!vm.isSaveButtonClickable()) {
            return;
        }
        vm.setSaveButtonClickable(false);
        // Each unit is sent as "1" for Mile, F or Gallon and "0" for anything else, null included;
        // for example Km, F and Cc send "0", "1", "0".
        vm.saveUserSettings(getSessionKey(),
                vm.unitSettingSpeed.getValue() == UnitSettingDialogFragmentViewModel.SpeedUnits.Mile ? "1" : "0",
                vm.unitSettingTemp.getValue() == UnitSettingDialogFragmentViewModel.TempUnits.F ? "1" : "0",
                vm.unitSettingVolume.getValue() == UnitSettingDialogFragmentViewModel.VolumeUnits.Gallon ? "1" : "0");
    }

    public static void onKmClick(UnitSettingDialogFragment fragment, View view) {
        // setValue needs the main thread, where click listeners run, and the observer updates the
        // radios at once.
        fragment.viewModel.unitSettingSpeed.setValue(UnitSettingDialogFragmentViewModel.SpeedUnits.Km);
    }

    public static void onMileClick(UnitSettingDialogFragment fragment, View view) {
        fragment.viewModel.unitSettingSpeed.setValue(UnitSettingDialogFragmentViewModel.SpeedUnits.Mile);
    }

    public static void onCelsiusClick(UnitSettingDialogFragment fragment, View view) {
        fragment.viewModel.unitSettingTemp.setValue(UnitSettingDialogFragmentViewModel.TempUnits.C);
    }

    public static void onFahrenheitClick(UnitSettingDialogFragment fragment, View view) {
        fragment.viewModel.unitSettingTemp.setValue(UnitSettingDialogFragmentViewModel.TempUnits.F);
    }

    public static void onCcClick(UnitSettingDialogFragment fragment, View view) {
        fragment.viewModel.unitSettingVolume.setValue(UnitSettingDialogFragmentViewModel.VolumeUnits.Cc);
    }

    public static void onGallonClick(UnitSettingDialogFragment fragment, View view) {
        fragment.viewModel.unitSettingVolume.setValue(UnitSettingDialogFragmentViewModel.VolumeUnits.Gallon);
    }

    /**
     * OK on the saved notice: the dialog closes and the next save is allowed again.
     */
    public static void onSavedNoticeOk(UnitSettingDialogFragment fragment, DialogInterface dialog, int which) {
        LogUtil.d(TAG, "unit settings saved");
        // The notice is closed first, then saving is re-enabled, then the unit dialog itself
        // closes.
        dialog.dismiss();
        fragment.viewModel.setSaveButtonClickable(true);
        fragment.dismiss();
    }

    public static void onDismissClick(UnitSettingDialogFragment fragment, DialogInterface dialog, int which) {
        // Only the alert is closed; the unit dialog stays open and its units are untouched.
        dialog.dismiss();
    }

    public static void onOtherClick(UnitSettingDialogFragment fragment, DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
