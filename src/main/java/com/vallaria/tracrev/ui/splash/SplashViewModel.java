/*
 * Runs the splash screen's startup checks by posting CheckType steps to a single LiveData that the
 * fragment can observe. Each public method starts one step, usually an async Retrofit call whose
 * callback posts the next state. checkMaintenance() posts LOGOUT, SHOW_MAINTENANCE_DIALOG or
 * ERROR_NETWORK, and offlineLogout() posts APP_VERSION or ERROR_NETWORK. getSystemParameter()
 * stores profile image and Treasure Data settings, then posts CHECK_FINISHED. Callbacks use
 * postValue, so states reach observers on the main thread, and posts made before the main thread
 * runs collapse to the latest one.
 */
package com.vallaria.tracrev.ui.splash;

import app.util.StringFormatter;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.gigya.android.sdk.GigyaCallback;
import com.gigya.android.sdk.api.GigyaApiResponse;
import com.gigya.android.sdk.network.GigyaError;
import com.vallaria.tracrev.activity.BaseViewType;
import com.vallaria.tracrev.activity.MainActivity;
import com.vallaria.tracrev.api.ApiClient;
import com.vallaria.tracrev.api.Sha256Util;
import com.vallaria.tracrev.api.response.DeleteSessionKeyResponse;
import com.vallaria.tracrev.api.response.ServerMaintenanceResponse;
import com.vallaria.tracrev.api.response.SystemParameterResponse;
import com.vallaria.tracrev.appdef.AppConfidentialData;
import com.vallaria.tracrev.config.AppConfig;
import com.vallaria.tracrev.gigya.GigyaHelper;
import com.vallaria.tracrev.treasuredata.TreasureDataHelper;
import com.vallaria.tracrev.util.BaseViewModel;
import com.vallaria.tracrev.util.LogUtil;

import java.net.HttpURLConnection;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashViewModel extends BaseViewModel {

    private static final String TAG = SplashViewModel.class.getSimpleName();

    // Throw back status
    private final MutableLiveData<CheckType> mCheckType = new MutableLiveData<>();
    // Constructor
    public SplashViewModel(@NonNull Application application) {
        super(application);
        // setValue stores NONE at once, so observers attached later start from NONE rather than
        // from no value; it must run on the main thread.
        mCheckType.setValue(CheckType.NONE);
    }

    /**
     * Returned as MutableLiveData, so holders of it can post states as well as observe them.
     */
    public MutableLiveData<CheckType> getCheckTypeLiveData() {
        return mCheckType;
    }

    // Flow status of login after splash screen
    public enum CheckType {
        /**
         * Of these values, the methods here set or post only NONE, SHOW_MAINTENANCE_DIALOG,
         * LOGOUT, APP_VERSION, CHECK_FINISHED, CHECK_NETWORK and ERROR_NETWORK.
         */
        NONE,
        LOGGING_AGREEMENT,
        MAINTENANCE_CHECK,
        SHOW_MAINTENANCE_DIALOG,
        LOGOUT,
        APP_VERSION,
        LOCATION_PERMISSION,
        LOCATION_SERVICE,
        LOGIN,
        CHECK_FINISHED,
        CHECK_NETWORK,
        ERROR_NETWORK,
        ERROR_LOCATION,
        APP_FINISH
    }

    // Check app maintenance
    public void checkMaintenance() {
        LogUtil.d(TAG, "checkMaintenance:" );
        // Query parameters carry a timestamp and hash from getParamObject(); the header map is
        // sent empty.
        HashMap<String, String> paramObject = getParamObject();
        HashMap<String, String> headerObject = new HashMap<>();
        Call<ServerMaintenanceResponse> call = ApiClient.getApi2Service().checkServerMaintenance(
                paramObject,
                headerObject);
        call.enqueue(new Callback<ServerMaintenanceResponse>() {
            @Override
            public void onResponse(Call<ServerMaintenanceResponse> call, Response<ServerMaintenanceResponse> response) {
                int responseCode = response.code();
                // Outcomes: 200 with maintenanceFlg "1" shows maintenance, and 200 with any other
                // flag moves on to LOGOUT. A 200 without a body shows maintenance when the network
                // is up, or the network error otherwise. Any non-200 code, for example 503, shows
                // maintenance.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    ServerMaintenanceResponse responseBody= response.body();
                    if (responseBody == null) {
                        if (isNetworkAvailable(getApplication())) {
                            mCheckType.postValue(CheckType.SHOW_MAINTENANCE_DIALOG);
                        } else {
                            mCheckType.postValue(CheckType.ERROR_NETWORK);
                        }
                        return;
                    }
                    if (responseBody.maintenanceFlg.equals("1")) {
                        mCheckType.postValue(CheckType.SHOW_MAINTENANCE_DIALOG);
                    } else {
                        mCheckType.postValue(CheckType.LOGOUT);
                    }
                } else {
                    mCheckType.postValue(CheckType.SHOW_MAINTENANCE_DIALOG);
                }
            }

            @Override
            public void onFailure(Call<ServerMaintenanceResponse> call, Throwable t) {
                LogUtil.e(TAG, "ServerMaintenance: failed", t);
                // Transport failures such as timeouts post ERROR_NETWORK, not the maintenance
                // dialog.
                mCheckType.postValue(CheckType.ERROR_NETWORK);
            }
        });

    }

    // Check device network
    public void doPreCheck() {
        // postValue lets this be called from any thread; observers see CHECK_NETWORK later on the
        // main thread.
        mCheckType.postValue(CheckType.CHECK_NETWORK);
    }

    // Get system parameters
    public void getSystemParameter(String sessionKey) {
        // The session key is sent in a Session-Key header through the client returned by
        // getApiServiceWithSessionKeyRetry().
        HashMap<String, String> headers = StringFormatter.mapOf("Session-Key", sessionKey);
        Call<SystemParameterResponse> call = ApiClient.getApiServiceWithSessionKeyRetry().getSystemParameter(headers);
        call.enqueue(new Callback<SystemParameterResponse>() {
            @Override
            public void onResponse(Call<SystemParameterResponse> call, Response<SystemParameterResponse> response) {
                // The HTTP code is not checked. A missing body, which Retrofit gives for non-2xx
                // responses, goes to onFail(), and CHECK_FINISHED is not posted.
                SystemParameterResponse responseBody = response.body();
                if (responseBody == null) {
                    onFail();
                    return;
                }

                // Set value on ConfidentialDataType
                if (responseBody.defaultProfileImageUrl != null) {
                    // A non-null default URL is stored even when it is empty.
                    AppConfidentialData.getInstance().setValue(
                            AppConfidentialData.ConfidentialDataType.DEFAULT_PROFILE_IMAGE_URL,
                            responseBody.defaultProfileImageUrl);
                }
                String userProfileImageUrl = AppConfidentialData.getInstance().getValue(
                        AppConfidentialData.ConfidentialDataType.PROFILE_IMAGE_URL);
                // The default also becomes the user's profile URL, but only when it is non-empty
                // and the stored user URL is empty. An already stored user URL is kept.
                if (responseBody.defaultProfileImageUrl != null && !responseBody.defaultProfileImageUrl.isEmpty()) {
                    if (userProfileImageUrl.isEmpty()) {
                        AppConfidentialData.getInstance().setValue(
                                AppConfidentialData.ConfidentialDataType.PROFILE_IMAGE_URL,
                                responseBody.defaultProfileImageUrl
                        );
                    }
                }
                // The helper is initialised and the token stored before CHECK_FINISHED is posted
                // below. Without an API key in the response, both are skipped and the flow still
                // finishes.
                if (responseBody.apiKeyTreasureData != null) {

                    // Initialize TreasureDataHelper
                    TreasureDataHelper.getInstance().initWithContext(getApplication(), responseBody.apiKeyTreasureData);

                    // Set value of ConfidentialDataType.TREASURE_DATA_TOKEN
                    AppConfidentialData.getInstance().setValue(
                            AppConfidentialData.ConfidentialDataType.TREASURE_DATA_TOKEN,
                            responseBody.apiKeyTreasureData
                    );
                }
                // Posts to the same mCheckType through its getter.
                getCheckTypeLiveData().postValue(CheckType.CHECK_FINISHED);
            }

            @Override
            public void onFailure(Call<SystemParameterResponse> call, Throwable t) {
                LogUtil.d(TAG, "fail");
                // Transport failures take the same onFail() path as a missing body.
                onFail();
            }
        });
    }

    // Delete session key from server
    private void deleteSessionKey(String sessionKey) {
        // Unlike getSystemParameter(), the key goes under the name sessionKey, both as a header
        // and as a parameter.
        HashMap<String, String> headers = StringFormatter.mapOf("sessionKey", sessionKey);
        HashMap<String, String> params = StringFormatter.mapOf("sessionKey", sessionKey);
        LogUtil.d(TAG, "deleteSessionKey:");

        Call<DeleteSessionKeyResponse> call = ApiClient.getApi2Service().deleteSessionKey(headers, params);
        call.enqueue(new Callback<DeleteSessionKeyResponse>() {
            @Override
            public void onResponse(Call<DeleteSessionKeyResponse> call, Response<DeleteSessionKeyResponse> response) {
                int responseCode = response.code();
                // Only a 200 clears the stored session key. Other codes keep it and post no state.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    AppConfidentialData.getInstance().clearSessionKey();
                }
            }

            @Override
            public void onFailure(Call<DeleteSessionKeyResponse> call, Throwable t) {
                // Only transport failures reach onFail(); a non-200 response is ignored.
                onFail();
            }
        });
    }

    // Build request parameters
    private HashMap<String, String> getParamObject() {
        LogUtil.d(TAG, "getParamObject:");
        // Seconds since the epoch. For example, 1234567890123 ms becomes "1234567890".
        long seconds = System.currentTimeMillis() / 1000L;
        // Whole seconds are used, so calls within the same second produce the same timestamp and
        // hash.
        String timestamp = String.valueOf(seconds);
        final String aVer = "1.0.5";
        final String hVer = "v1";
        // The timestamp is concatenated with a fixed string literal and hashed by Sha256Util; the
        // result is sent as hVal.
        String strForHash = timestamp + "1.0.5v1WVRSQUMtUkVW";
        String hValue = Sha256Util.getSha256Hash(strForHash);

        // mapOf returns a HashMap, which the two put calls extend to four entries: timestamp,
        // aVer, hVer and hVal.
        HashMap<String, String> paramMapObject = StringFormatter.mapOf(
                "timestamp", timestamp,
                "aVer", aVer
        );
        paramMapObject.put("hVer", hVer);
        paramMapObject.put("hVal", hValue);

        return paramMapObject;
    }
    
    public void offlineLogout() {
        LogUtil.d(TAG, "offlineLogOut:");
        final AppConfig appConfig = AppConfig.getInstance();
        // With no offline logout pending, the flow goes straight to APP_VERSION without any
        // network call.
        if (appConfig.isOfflineLogout()) {
            // Do offline logout
            GigyaHelper.getShared().offlineLogout(new GigyaCallback<GigyaApiResponse>() {
                @Override
                public void onSuccess(GigyaApiResponse gigyaApiResponse) {
                    // Clearing and saving the flag means a later offlineLogout() skips directly to
                    // APP_VERSION.
                    appConfig.setOfflineLogout(false);
                    appConfig.save(getApplication());
                    // The next step is posted before local data is cleared. On error the network
                    // error is shown.
                    mCheckType.postValue(CheckType.APP_VERSION);

                    // Clear login flag
                    AppConfig.getInstance().clear(getApplication());

                    // The server deletion runs only for a non-empty stored key. Its outcome posts
                    // no state, so the flow does not wait for it.
                    String sessionKey = AppConfidentialData.getInstance().getValue(
                            AppConfidentialData.ConfidentialDataType.SESSION_KEY);
                    // Delete sessionKey
                    if (!sessionKey.isEmpty()) {
                        // delete sessionKey in server
                        deleteSessionKey(sessionKey);
                    }
                }

                @Override
                public void onError(GigyaError gigyaError) {
                    // The pending flag stays set on error, so a later call attempts the offline
                    // logout again.
                    mCheckType.postValue(CheckType.ERROR_NETWORK);
                }
            });
        } else {
            mCheckType.postValue(CheckType.APP_VERSION);
        }
    }

    public void transitWebApp(Activity activity) {
        LogUtil.d(TAG, "transitToWebApp:");
        // Does nothing unless the activity is a MainActivity.
        if (activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;

            // Build menu items
            mainActivity.viewModel.createMenuItems();

            // Post events
            mainActivity.viewModel.postBaseViewType(BaseViewType.WEBAPP);
            LogUtil.d(TAG, "webapp\u306b\u9077\u79fb");
            String sessionKey = AppConfidentialData.getInstance().getValue(
                    AppConfidentialData.ConfidentialDataType.SESSION_KEY);
            String residenceCode = AppConfidentialData.getInstance().getValue(
                    AppConfidentialData.ConfidentialDataType.RESIDENCE_CODE
            );
            // The menu flag request runs after the WEBAPP view type is posted, using the session
            // key and residence code read above.
            mainActivity.viewModel.getMenuControlFlag(sessionKey, residenceCode);
        }
    }
}
