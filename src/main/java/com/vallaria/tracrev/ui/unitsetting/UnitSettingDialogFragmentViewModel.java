/*
 * Holds the speed, temperature and volume choices as observable values, loads the user's saved
 * choices from the server and sends new ones back. The live values are what the dialog edits, and
 * the stashed copies remember the last loaded state so cancelUpdate can roll the live values back.
 * Loading reports each unit through UnitSettingsCallback rather than writing the live values.
 * Saving reports through ShowSaveResultCallback or OnFailCallback, so the owner registers these
 * callbacks before calling getUserSettings or saveUserSettings; callbacks left null are skipped.
 */
package com.vallaria.tracrev.ui.unitsetting;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.vallaria.tracrev.api.ApiClient;
import com.vallaria.tracrev.api.response.SaveUserSettingResponse;
import com.vallaria.tracrev.api.response.UserSettingsResponse;
import com.vallaria.tracrev.util.LogUtil;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class UnitSettingDialogFragmentViewModel extends ViewModel {

    private static final String TAG = UnitSettingDialogFragmentViewModel.class.getSimpleName();
    /**
     * Live values the dialog observes and edits; each starts at the same default as its stashed
     * copy.
     */
    public final MutableLiveData<SpeedUnits> unitSettingSpeed;
    public final MutableLiveData<TempUnits> unitSettingTemp;
    public final MutableLiveData<VolumeUnits> unitSettingVolume;
    private OnFailCallback onFailCallback;
    private ShowSaveResultCallback showSaveResultCallback;

    /**
     * Last state loaded from the server, or the defaults Km, C and Cc; after construction only
     * getUserSettings writes them, and only while unitSettingsCallback is set.
     */
    private SpeedUnits stashedSpeedUnits;
    private TempUnits stashedTempUnits;
    private VolumeUnits stashedVolumeUnits;

    private UnitSettingsCallback unitSettingsCallback;

    /**
     * Flag the owner reads and writes to gate the save button; it starts true, a failed save sets
     * it back to true, and a successful save leaves it unchanged.
     */
    private boolean isSaveButtonClickable;

    public UnitSettingDialogFragmentViewModel() {
        stashedSpeedUnits = SpeedUnits.Km;
        stashedTempUnits = TempUnits.C;
        stashedVolumeUnits = VolumeUnits.Cc;
        unitSettingSpeed = new MutableLiveData<>(stashedSpeedUnits);
        unitSettingTemp = new MutableLiveData<>(stashedTempUnits);
        unitSettingVolume = new MutableLiveData<>(stashedVolumeUnits);
        showSaveResultCallback = null;
        unitSettingsCallback = null;
        onFailCallback = null;
        isSaveButtonClickable = true;
    }

    /**
     * postValue may be called from any thread; the live values revert once the main thread
     * delivers the posts, and if several posts come before delivery only the last one is seen.
     */
    public void cancelUpdate() {
        unitSettingSpeed.postValue(stashedSpeedUnits);
        unitSettingTemp.postValue(stashedTempUnits);
        unitSettingVolume.postValue(stashedVolumeUnits);
    }

    /**
     * The session key goes in a Session-Key header; the request is asynchronous, so results arrive
     * later through the callbacks.
     */
    public void getUserSettings(String sessionKey) {
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("Session-Key", sessionKey);

        //2. make api call
        ApiClient.getApiServiceWithSessionKeyRetry().getUserSettings(headerMap)
                .enqueue(new Callback<UserSettingsResponse>() {
                    @Override
                    public void onResponse(Call<UserSettingsResponse> call, Response<UserSettingsResponse> response) {
                        // For an unsuccessful HTTP status Retrofit gives a null body, so such
                        // responses change nothing and no failure callback runs.
                        UserSettingsResponse getUserSettingsResponse = response.body();
                        if (getUserSettingsResponse != null ) {
                            // Each setting maps null or "0" to the first unit and any other string
                            // to the second; for example "1" for volume gives Gallon, while a
                            // missing field gives Cc.
                            if (getUserSettingsResponse.unitSettingsVolume != null && !getUserSettingsResponse.unitSettingsVolume.equals("0")) {
                                // The stash is updated only together with the callback, so without
                                // a registered UnitSettingsCallback the loaded values are dropped
                                // and cancelUpdate still reverts to the earlier ones.
                                if (unitSettingsCallback != null) {
                                    unitSettingsCallback.onVolumeUnitUpdate(VolumeUnits.Gallon);
                                    stashedVolumeUnits =VolumeUnits.Gallon;
                                }
                            } else {
                                if (unitSettingsCallback != null) {
                                    unitSettingsCallback.onVolumeUnitUpdate(VolumeUnits.Cc);
                                    stashedVolumeUnits =VolumeUnits.Cc;
                                }
                            }
                            // Same rule for temperature: "0" or null gives C, anything else F.
                            if (getUserSettingsResponse.unitSettingsTemperature != null && !getUserSettingsResponse.unitSettingsTemperature.equals("0")) {
                                if (unitSettingsCallback != null) {
                                    unitSettingsCallback.onTempUnitUpdate(TempUnits.F);
                                    stashedTempUnits = TempUnits.F;
                                }
                            } else {
                                if (unitSettingsCallback != null) {
                                    unitSettingsCallback.onTempUnitUpdate(TempUnits.C);
                                    stashedTempUnits = TempUnits.C;
                                }
                            }
                            // Same rule for speed: "0" or null gives Km, anything else Mile.
                            if (getUserSettingsResponse.unitSettingsSpeedDistance != null && !getUserSettingsResponse.unitSettingsSpeedDistance.equals("0")) {
                                if (unitSettingsCallback != null) {
                                    unitSettingsCallback.onSpeedUnitUpdate(SpeedUnits.Mile);
                                    stashedSpeedUnits = SpeedUnits.Mile;
                                }
                            } else {
                                if (unitSettingsCallback != null) {
                                    unitSettingsCallback.onSpeedUnitUpdate(SpeedUnits.Km);
                                    stashedSpeedUnits = SpeedUnits.Km;
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<UserSettingsResponse> call, Throwable t) {
                        // A failed load is reported through the same OnFailCallback as a failed
                        // save.
                        if (onFailCallback != null) {
                            onFailCallback.onFail();
                        }
                    }
                });
    }

    public boolean isSaveButtonClickable() { return isSaveButtonClickable; }

    /**
     * The three unit strings are sent as given; getUserSettings reads "0" as Km, C or Cc and
     * anything else as the other unit, so values must follow that encoding to load back the same.
     */
    public void saveUserSettings(String sessionKey, String speedDistance, String temperature, String volume) {
        //1. setup params and header
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("Session-Key", sessionKey);

        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("unitSettingsSpeedDistance", speedDistance);
        paramsMap.put("unitSettingsTemperature", temperature);
        paramsMap.put("unitSettingsVolume", volume);
        // A fixed function id is sent with every save.
        paramsMap.put("funcId", "TBS04D010");
        LogUtil.d(TAG, "saveUserSettings: " + paramsMap);
        //2. make api call
        ApiClient.getApiServiceWithSessionKeyRetry().saveUserSettings(paramsMap, headerMap)
                .enqueue(new Callback<SaveUserSettingResponse>() {
                    // This runs for every HTTP status. An error status goes the way of a network
                    // failure; otherwise the save result is shown. isSaveButtonClickable is not
                    // changed here.
                    @Override
                    public void onResponse(Call<SaveUserSettingResponse> call, Response<SaveUserSettingResponse> response) {
                        LogUtil.d(TAG, "saveUserSettings: status code is " + response.code());
                        if (!response.isSuccessful()) {
                            // Passing an HttpException that wraps the response makes an error
                            // status reset the save button and notify OnFailCallback through the
                            // same code as a network error.
                            onFailure(call, new HttpException(response));
                        } else if (showSaveResultCallback != null) {
                            showSaveResultCallback.onSaveResult();
                        }
                    }

                    @Override
                    public void onFailure(Call<SaveUserSettingResponse> call, Throwable t) {
                        // The button is made clickable again before the owner is told, so the
                        // failure handler already sees it enabled.
                        setSaveButtonClickable(true);
                        if (onFailCallback != null) {
                            onFailCallback.onFail();
                        }
                        setSaveButtonClickable(true);
                    }
                });
    }

    /**
     * Passing null to this or the other setters turns that notification off.
     */
    public void setOnFailCallback(OnFailCallback callback) {
        onFailCallback = callback;
    }

    public void setSaveButtonClickable(boolean isClickable) {
        isSaveButtonClickable = isClickable;
    }

    public void setShowSaveResultCallback(ShowSaveResultCallback callback) {
        showSaveResultCallback = callback;
    }

    public void setUnitSettingsCallback(UnitSettingsCallback callback) {
        unitSettingsCallback = callback;
    }

    /**
     * In each unit enum the first constant matches "0" on the server and is the default; the
     * second matches any other value.
     */
    public enum SpeedUnits {
        Km,
        Mile
    }

    public enum TempUnits {
        C,
        F
    }

    public enum VolumeUnits {
        Cc,
        Gallon
    }

    public interface OnFailCallback {
        public void onFail();
    }

    public interface ShowSaveResultCallback {
        public void onSaveResult();
    }

    /**
     * Receives the units read by getUserSettings, one call per setting, in the order volume,
     * temperature, speed.
     */
    public interface UnitSettingsCallback {
        public void onSpeedUnitUpdate(SpeedUnits newUnits);

        public void onTempUnitUpdate(TempUnits newUnits);

        public void onVolumeUnitUpdate(VolumeUnits newUnits);
    }

}
