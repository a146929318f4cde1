/*
 * Recovers from an HTTP 401 by fetching a new session key and retrying the failed request with it.
 * The JWT from AppConfidentialData feeds ApiClient's session-key call. The returned key is written
 * back to AppConfidentialData and set as the Session-Key header of a rebuilt copy of the request.
 * Returning null tells OkHttp not to retry, so the caller receives the original response.
 */
package com.vallaria.tracrev.api.response;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;
import com.vallaria.tracrev.api.ApiClient;
import com.vallaria.tracrev.api.SessionKeyResponse;
import com.vallaria.tracrev.appdef.AppConfidentialData;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;

import okhttp3.Authenticator;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Route;

@Instrumented
public class SessionKeyAuthenticator implements Authenticator {
    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        Request request;
        Request.Builder builder = null;
        boolean successFlg = false;
        // Any other status, such as 407 from a proxy, skips the refresh and falls through to
        // return null.
        if( response.code() == HttpURLConnection.HTTP_UNAUTHORIZED ) {

            // 既存のリクエストセッションキーの取得
            request = response.request();
            Headers pastHeaders = request.headers();

            // 既存のリクエストのボディを取得
            RequestBody body = request.body();

            // JWTの取得
            AppConfidentialData confData = AppConfidentialData.getInstance();
            String jwt = confData.getValue( AppConfidentialData.ConfidentialDataType.JWT );

            // セッションキーの取得
            HashMap<String, String> sessionKeyParam = ApiClient.getParamObjectForSessionKey( jwt );
            HashMap<String, String> sessionKeyHeader = ApiClient.getHeaderForSessionKey( jwt );
            // The session-key call runs synchronously on OkHttp's calling thread, so an
            // IOException from it propagates out of authenticate.
            retrofit2.Response<SessionKeyResponse> sessionKeyResponse  = ApiClient.getApi2Service().getSessionKey( sessionKeyParam, sessionKeyHeader ).execute();

            // A null body, which Retrofit gives for a non-2xx reply, leaves successFlg false, so
            // no retry is made.
            if( sessionKeyResponse.body() != null ) {
                // セッションキーを設定に保持
                confData.setValue( AppConfidentialData.ConfidentialDataType.SESSION_KEY, sessionKeyResponse.body().sessionKey );

                // リクエストの再作成
                builder = response.request().newBuilder().headers(pastHeaders).header("Session-Key", sessionKeyResponse.body().sessionKey);
                if( body != null ) {
                    builder.method(request.method(), body);
                }
                successFlg = true;
            }
        }
        return successFlg ? OkHttp3Instrumentation.build(builder) : null;
    }
}
