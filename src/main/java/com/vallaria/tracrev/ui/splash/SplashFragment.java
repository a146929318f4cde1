/*
 * Drives the start-up sequence as a chain of check types on SplashViewModel's LiveData.
 * onCheckTypeChanged reacts to each value by running a check, posting the next type, or showing a
 * dialog whose buttons post it. Steps chain through post, so each one runs after the previous
 * handler has returned. The fragment shares MainViewModel with the activity for the time zone, the
 * cutout sizes and the app version check, and the step survives recreation in the fragment-scoped
 * view model.
 */
package com.vallaria.tracrev.ui.splash;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;
import androidx.lifecycle.ViewModelProvider;

import com.gigya.android.sdk.account.models.Profile;
import com.gigya.android.sdk.network.GigyaError;
import com.vallaria.tracrev.R;
import com.vallaria.tracrev.activity.MainViewModel;
import com.vallaria.tracrev.activity.DialogKeyDispatcher;
import com.vallaria.tracrev.appdef.AppConfidentialData;
import com.vallaria.tracrev.config.AppConfig;
import com.vallaria.tracrev.databinding.FragmentSplashBinding;
import com.vallaria.tracrev.gigya.GigyaHelper;
import com.vallaria.tracrev.gigya.GigyaLoginListener;
import com.vallaria.tracrev.gigya.YTracAccount;
import com.vallaria.tracrev.ui.AppBaseFragment;
import com.vallaria.tracrev.ui.webapp.GetSessionKeyJSInterface;
import com.vallaria.tracrev.ui.website.FragmentObserver;
import com.vallaria.tracrev.util.LogUtil;

import java.util.Map;
import java.util.TimeZone;

/**
 * Start-up checks, one SplashViewModel.CheckType step at a time: network, logging consent,
 * maintenance, app version, location permission and service, sign-in with its session key and
 * system parameters; then the web app.
 */
public class SplashFragment extends AppBaseFragment {
    private static final String TAG = SplashFragment.class.getSimpleName();
    FragmentSplashBinding binding;
    private SplashViewModel viewModel;
    private MainViewModel mainViewModel;
    private ActivityResultLauncher<String[]> locationPermissionLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An activity result launcher must be registered before the fragment starts, so it is
        // created here rather than when the permission dialog's button is pressed.
        locationPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new SplashCallbacks(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSplashBinding.inflate(inflater, container, false);
        // SplashViewModel is scoped to this fragment, so it keeps the current step across
        // recreation. MainViewModel comes from the activity and is the same instance MainActivity
        // uses.
        viewModel = new ViewModelProvider(this).get(SplashViewModel.class);
        mainViewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);
        // The device's zone ID (for example "Europe/Paris") is stored in the shared view model for
        // later use.
        mainViewModel.timeZone = TimeZone.getDefault().getID();
        // The view lifecycle owner stops these observers at onDestroyView, so they never touch a
        // view that is gone.
        mainViewModel.cutoutLeft.observe(getViewLifecycleOwner(), new MarginStartObserver(this));
        mainViewModel.cutoutRight.observe(getViewLifecycleOwner(), new MarginEndObserver(this));
        viewModel.getCheckTypeLiveData().observe(getViewLifecycleOwner(), new FragmentObserver(this, 3));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A restored splash goes on from its view model's step.
        if (savedInstanceState == null) {
            viewModel.doPreCheck();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding keeps the fragment from holding destroyed views.
        binding = null;
    }

    public static void onCheckTypeChanged(SplashFragment fragment, SplashViewModel.CheckType checkType) {
        LogUtil.d(TAG, "onCheckTypeChanged: " + checkType);
        switch (checkType) {
            case CHECK_NETWORK:
                // For example, offline goes to ERROR_NETWORK, whose OK starts the pre-check over.
                fragment.post(fragment.viewModel.isNetworkAvailable(fragment.requireContext()) ? SplashViewModel.CheckType.LOGGING_AGREEMENT : SplashViewModel.CheckType.ERROR_NETWORK);
                break;
            case ERROR_NETWORK:
                fragment.showDialog(R.string.splash_check_error_title, R.string.splash_check_error_network, R.string.ok, 0, 0);
                break;
            case LOGGING_AGREEMENT:
                // The consent question is asked only once, because either answer saves the shown
                // flag.
                if (AppConfig.getInstance().isShownLoggingPermissionDialog()) {
                    fragment.post(SplashViewModel.CheckType.MAINTENANCE_CHECK);
                } else {
                    fragment.showDialog(R.string.splash_check_log_title, R.string.splash_check_log_message, R.string.splash_check_button_permit, 1, R.string.splash_check_button_not_permit);
                }
                break;
            case MAINTENANCE_CHECK:
                fragment.viewModel.checkMaintenance();
                break;
            case SHOW_MAINTENANCE_DIALOG:
                fragment.showDialog(R.string.server_maintenance_title, R.string.splash_check_error_maintenance, R.string.ok, 3, 0);
                break;
            case LOGOUT:
                fragment.viewModel.offlineLogout();
                break;
            case APP_VERSION:
                // The callback is set before the check, so completedAppVersionCheck can move on to
                // LOCATION_PERMISSION.
                fragment.mainViewModel.setAppVersionCheckCallback(new SplashCallbacks(fragment));
                fragment.mainViewModel.checkAppVersion(true);
                break;
            case LOCATION_PERMISSION:
                // Either the fine or the coarse permission is enough to skip the request.
                if (ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    fragment.post(SplashViewModel.CheckType.LOCATION_SERVICE);
                } else {
                    fragment.showDialog(R.string.splash_check_location_title, R.string.splash_check_location_message, R.string.ok, 4, 0);
                }
                break;
            case LOCATION_SERVICE:
                LocationManager locationManager = fragment.requireContext().getSystemService(LocationManager.class);
                // A disabled location service shows ERROR_LOCATION, whose OK continues to LOGIN
                // anyway.
                fragment.post(LocationManagerCompat.isLocationEnabled(locationManager) ? SplashViewModel.CheckType.LOGIN : SplashViewModel.CheckType.ERROR_LOCATION);
                break;
            case ERROR_LOCATION:
                fragment.showDialog(R.string.splash_location_service_disabled_title, R.string.splash_location_service_disabled_message, R.string.ok, 5, 0);
                break;
            case LOGIN:
                fragment.login();
                break;
            case CHECK_FINISHED:
                fragment.viewModel.transitWebApp(fragment.requireActivity());
                break;
            case APP_FINISH:
                fragment.requireActivity().finish();
                break;
            // Other check types need nothing from the fragment.
            default:
                break;
        }
    }

    private void post(SplashViewModel.CheckType checkType) {
        // postValue delivers on the main thread later, so the current handler finishes before the
        // next step runs. If several values are posted before delivery, only the last one arrives.
        viewModel.getCheckTypeLiveData().postValue(checkType);
    }

    /**
     * A dialog that only its buttons close; action picks the DialogButtonListener handler of the
     * positive button, and a negative button, if given, takes the next one.
     */
    private void showDialog(int title, int message, int positive, int action, int negative) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.AlertDialog)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setOnKeyListener(new DialogKeyDispatcher(2))
                .setPositiveButton(positive, new DialogButtonListener(this, action));
        // A negative of 0 means no second button. For example, the logging dialog passes action 1,
        // so permit gets handler 1 and not permit gets handler 2.
        if (negative != 0) {
            builder.setNegativeButton(negative, new DialogButtonListener(this, action + 1));
        }
        builder.show();
    }

    private void login() {
        GigyaHelper.getShared().login(new GigyaLoginListener() {
            @Override
            public void onSuccess(YTracAccount account) {
                LogUtil.d(TAG, "login onSuccess");
                AppConfidentialData data = AppConfidentialData.getInstance();
                Profile profile = account.getProfile();
                data.setValue(AppConfidentialData.ConfidentialDataType.UUID, account.getUID());
                data.setValue(AppConfidentialData.ConfidentialDataType.NICKNAME, profile.getNickname());
                // A missing photo URL is stored as "" rather than null.
                data.setValue(AppConfidentialData.ConfidentialDataType.PROFILE_IMAGE_URL, profile.getPhotoURL() == null ? "" : profile.getPhotoURL());
                data.setValue(AppConfidentialData.ConfidentialDataType.RESIDENCE_CODE, profile.getCountry());
                data.setValue(AppConfidentialData.ConfidentialDataType.JWT, account.getIdToken());
                // The session key for the stored JWT, as the web pages' bridge gets a new one.
                new GetSessionKeyJSInterface(viewModel::getSystemParameter, viewModel::onFail).getNewSessionKey();
            }

            @Override
            public void onError(GigyaError error) {
                // Only logs; no further step is posted from here.
                LogUtil.e(TAG, "login onError " + error.getLocalizedMessage());
            }

            @Override
            public void onCanceled() {
                // Cancelling the sign-in ends the app through the APP_FINISH step.
                post(SplashViewModel.CheckType.APP_FINISH);
            }
        });
    }

    public static void onNetworkErrorOk(SplashFragment fragment, DialogInterface dialog, int which) {
        // Retrying runs the pre-check from its start, beginning with the network check again.
        fragment.viewModel.doPreCheck();
    }

    public static void onLoggingPermitted(SplashFragment fragment, DialogInterface dialog, int which) {
        setLogging(fragment, true);
    }

    public static void onLoggingNotPermitted(SplashFragment fragment, DialogInterface dialog, int which) {
        setLogging(fragment, false);
    }

    private static void setLogging(SplashFragment fragment, boolean enable) {
        AppConfig appConfig = AppConfig.getInstance();
        appConfig.setEnableLogging(enable);
        // Marking the dialog as shown and saving it means the consent question is skipped on every
        // later start.
        appConfig.setShownLoggingPermissionDialog(true);
        appConfig.save(fragment.requireContext());
        fragment.post(SplashViewModel.CheckType.MAINTENANCE_CHECK);
    }

    public static void onMaintenanceOk(SplashFragment fragment, DialogInterface dialog, int which) {
        fragment.post(SplashViewModel.CheckType.APP_FINISH);
    }

    public static void onLocationPermissionOk(SplashFragment fragment, DialogInterface dialog, int which) {
        // Both permissions are requested together; the answer arrives in handleActivityResult.
        fragment.locationPermissionLauncher.launch(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
    }

    public static void onLocationServiceDisabledOk(SplashFragment fragment, DialogInterface dialog, int which) {
        // The app proceeds to sign-in without the location service.
        fragment.post(SplashViewModel.CheckType.LOGIN);
    }

    /**
     * Back is kept from the start-up dialogs.
     */
    public static boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    /**
     * The app also runs without location, so a refusal goes on like a grant.
     */
    public static void handleActivityResult(SplashFragment fragment, Map<String, Boolean> result) {
        // The result map is only logged; neither a grant nor a refusal changes the next step.
        LogUtil.d(TAG, "location permission " + result);
        fragment.post(SplashViewModel.CheckType.LOCATION_SERVICE);
    }

    public static void completedAppVersionCheck(SplashFragment fragment) {
        // Runs once the shared view model's version check is done and moves on to the location
        // steps.
        fragment.post(SplashViewModel.CheckType.LOCATION_PERMISSION);
    }
}
