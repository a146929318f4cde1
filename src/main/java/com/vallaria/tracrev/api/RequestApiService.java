/*
 * Declares Retrofit calls to the main API server; ApiClient.getApiServiceWithSessionKeyRetry
 * builds it over the client carrying SessionKeyAuthenticator, so authentication challenges on
 * these calls are handed to that authenticator. All are JSON POSTs with per-request header maps,
 * and paths resolve against AppURL.getApiUrl.
 */
package com.vallaria.tracrev.api;

import com.vallaria.tracrev.api.response.CheckSubscriptionLimitWarningResponse;
import com.vallaria.tracrev.api.response.MenuControlResponse;
import com.vallaria.tracrev.api.response.SaveUserSettingResponse;
import com.vallaria.tracrev.api.response.SubscriptionStatusResponse;
import com.vallaria.tracrev.api.response.SystemParameterResponse;
import com.vallaria.tracrev.api.response.UserSettingsResponse;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface RequestApiService {
    @Headers("Content-Type: application/json")
    @POST("api/v1/ytrac/base/get_system_parameter")
    Call<SystemParameterResponse> getSystemParameter(
            @HeaderMap Map<String, String> header);


    @Headers("Content-Type: application/json")
    @POST("api/v1/ymcomm/base/get_user_settings")
    Call<UserSettingsResponse> getUserSettings(
            @HeaderMap Map<String, String> header);

    @Headers("Content-Type: application/json")
    @POST("api/v1/ymcomm/base/save_user_settings")
    Call<SaveUserSettingResponse> saveUserSettings(
            @Body HashMap<String, String> body,
            @HeaderMap Map<String, String> header);

    @Headers("Content-Type: application/json")
    @POST("api/v1/ytrac/base/get_menu_control")
    Call<MenuControlResponse> getMenuControl(
            @Body HashMap<String, String> body,
            @HeaderMap Map<String, String> header);


    @Headers("Content-Type: application/json")
    @POST("api/v1/ytrac/charge/get_subscription_status")
    Call<SubscriptionStatusResponse> getSubscriptionStatus(
            @HeaderMap Map<String, String> header);

    @Headers("Content-Type: application/json")
    @POST("api/v1/ytrac/charge/check_subscription_limit_warning")
    Call<CheckSubscriptionLimitWarningResponse> checkSubscriptionLimitWarning(
            @Body HashMap<String, String> body,
            @HeaderMap Map<String, String> header);

    /**
     * Takes a plain Map body; the Void type means Retrofit discards the response body, so callers
     * learn only the status from the Response.
     */
    @Headers("Content-Type: application/json")
    @POST("api/v1/ytrac/charge/valid_subscription_state_android")
    Call<Void> validSubscriptionState(
            @Body Map<String, String> body,
            @HeaderMap Map<String, String> header);
}
