/*
 * Declares Retrofit calls to the API2 server, whose instance ApiClient.getApi2Service builds over
 * the client without session-key retry. Every call is a POST whose body map is serialized to JSON
 * by Gson and whose header map adds per-request headers; paths resolve against the base URL from
 * AppURL.getApi2Url.
 */
package com.vallaria.tracrev.api;

import com.vallaria.tracrev.api.response.AppVersionResponse;
import com.vallaria.tracrev.api.response.DeleteSessionKeyResponse;
import com.vallaria.tracrev.api.response.ServerMaintenanceResponse;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface RequestApi2Service {
    @Headers("Content-Type: application/json")
    @POST("api/v1/ytrac/base/check_server_maintenance")
    Call<ServerMaintenanceResponse> checkServerMaintenance(
            @Body HashMap<String, String> body,
            @HeaderMap HashMap<String, String> header);

    /**
     * ApiClient.getParamObjectForSessionKey and getHeaderForSessionKey build a body and header of
     * the form this call takes.
     */
    @Headers("Content-Type: application/json")
    @POST("api/v1/ymcomm/session/get_session_key")
    Call<SessionKeyResponse> getSessionKey(
            @Body HashMap<String, String> body,
            @HeaderMap Map<String, String> header);

    @Headers("Content-Type: application/json")
    @POST("api/v1/ymcomm/session/session/delete_session_key")
    Call<DeleteSessionKeyResponse> deleteSessionKey(
            @Body HashMap<String, String> body,
            @HeaderMap Map<String, String> header);

    @Headers("Content-Type: application/json")
    @POST("api/v1/ytrac/base/get_app_version")
    Call<AppVersionResponse> getAppVersion(
            @Body HashMap<String, String> body,
            @HeaderMap Map<String, String> header);

}
