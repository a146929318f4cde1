/*
 * Builds the Retrofit services used for server calls and the x-api-key header needed to request a
 * session key. A static initializer creates two OkHttp clients with the same timeouts and
 * host-name check; only the second adds SessionKeyAuthenticator, and
 * getApiServiceWithSessionKeyRetry uses it while getApi2Service uses the plain one. getXApiKey
 * repeats the JWT, cuts three fixed slices and hashes them with Sha256Util. Host names are checked
 * by DelegatingHostnameVerifier, which calls back into verifyHostname here.
 */
package com.vallaria.tracrev.api;

import app.util.StringFormatter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.vallaria.tracrev.api.response.SessionKeyAuthenticator;
import com.vallaria.tracrev.appdef.AppURL;
import com.vallaria.tracrev.util.LogUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    /**
     * Each getter rebuilds its service and overwrites its field, so these hold the most recently
     * built instance.
     */
    public static RequestApi2Service api2Service;
    public static RequestApiService apiService;

    private static final String TAG = ApiClient.class.getSimpleName();

    private static final OkHttpClient client;
    /**
     * OkHttp asks the authenticator for a new request when a response challenges for
     * authentication, which the plain client, having none set, cannot do.
     */
    private static final OkHttpClient clientWithSessionKeyRetry;

    // GSONコンバーターファクトリでJSONのシリアライズ/デシリアライズを行う
    private static final Gson gson = new GsonBuilder().create();

    static {
        // 基本のサーバリクエストClient作成(https通信用)
        client = getUnsafeOkHttpClient().connectTimeout(10, TimeUnit.SECONDS).writeTimeout(10, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();

        // 基本のサーバリクエストClient作成+セッションキーのリトライのためにAuthenticatorを追加
        clientWithSessionKeyRetry = getUnsafeOkHttpClient().connectTimeout(10, TimeUnit.SECONDS).writeTimeout(10, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).authenticator(new SessionKeyAuthenticator()).build();
    }

    /**
     * Creates a new Retrofit instance on every call, against the API2 base URL and the client
     * without session-key retry.
     */
    public static RequestApi2Service getApi2Service(){
        api2Service = new Retrofit.Builder()
                .baseUrl(AppURL.getApi2Url())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build()
                .create(RequestApi2Service.class);

        return api2Service;
    }

    public static RequestApiService getApiServiceWithSessionKeyRetry(){
        apiService = new Retrofit.Builder()
                .baseUrl(AppURL.getApiUrl())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(clientWithSessionKeyRetry)
                .build()
                .create(RequestApiService.class);

        return apiService;
    }

    /**
     * セッションキーリクエスト時のヘッダーを取得
     * @return x-api-keyをヘダーに設定したHashMap
     */
    public static HashMap<String, String> getHeaderForSessionKey(String jwtIdToken){
        // Sha256Util returns null when hashing fails, and that null is stored as the header value.
        HashMap<String, String> header = new HashMap<>();
        header.put("x-api-key", getXApiKey(jwtIdToken));
        return header;
    }

    /**
     * セッションキーリクエスト時のパラメータを取得
     * @return jwtIdTokenを設定したHashMap
     */
    public static HashMap<String, String> getParamObjectForSessionKey(String jwtIdToken){
        return StringFormatter.mapOf("jwtIdToken", jwtIdToken);
    }


    /**
     * XApiKey生成
     *
     * 【アルゴリズム】
     * 全角半角共に 1文字が1バイトとしてカウントする
     * 0.idToken の文字列を「code」とする。
     * 1.codeの長さが2048バイトに到達するまで、最後尾にcodeの文字列を繰り返し連結する。
     * 2.codeから1文字目を起点に1952バイト目から11バイト分を切り出す
     * 3.codeから105バイト目から4バイト分を切り出す
     * 4.codeから523バイト目から21バイト分を切り出す
     * 5.1952バイト目から11バイト分、105バイト目から4バイト分、523バイト目から21バイト分を連結した文字列を「codeSub」とする。
     * 6.codeSubをSHA-256でハッシュ化し32バイトの固定長バイト配列としてから、16進数の小文字表現で64文字の文字列にエンコードする。
     *
     * @param idToken JWT
     * @return xApiKey
     */
    public static String getXApiKey(String idToken) {
        //idTokenの末尾に同一のトークンを付け加えて2048文字以上に整える。
        StringBuilder sb = new StringBuilder(idToken);
        // Appends whole copies, so the result can pass 2048; a 1000-character token grows 1000,
        // 2000, 3000 and stops at 3000.
        while(sb.length() < 2048){
            sb.append(idToken);
        }
        String adjusted2048ByteIdToken = sb.toString();

        // Positions are 1-based: the slices cover indices 1951-1961, 104-107 and 522-542, giving
        // 11 + 4 + 21 = 36 characters; the furthest end, 1962, fits because the string is at least
        // 2048 long.
        String joinedId = getSubstring(adjusted2048ByteIdToken, 1952, 11) + getSubstring(adjusted2048ByteIdToken, 105, 4) + getSubstring(adjusted2048ByteIdToken, 523, 21);
        return Sha256Util.getSha256Hash(joinedId);
    }

    private static String getSubstring(String str, int pos, int size) {
        // Converts the 1-based pos to a 0-based start; the end index is exclusive, so exactly size
        // characters are taken.
        String substring = str.substring(pos - 1, pos + size - 1);
        LogUtil.d(TAG, "getSubstring " + substring);
        return substring;
    }

    public static OkHttpClient.Builder getUnsafeOkHttpClient() {
        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Every connection's host name goes through verifyHostname, which uses the platform's
            // default HttpsURLConnection verifier.
            builder.hostnameVerifier(new DelegatingHostnameVerifier());
            // Passes each request through unchanged; a failing call surfaces as a new IOException
            // without the original message or cause.
            builder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request req = chain.request();
                    try {
                        return chain.proceed(req);
                    } catch (IOException e) {
                        throw new IOException();
                    }
                }
            });
            return builder;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * ホスト名を検証する
     * @return trueを返却した場合のみ接続を許可する
     */
    public static boolean verifyHostname(String hostName, SSLSession session) {
        boolean isTrusted = isHostnameTrusted(hostName, session);
        // isTrustedがfalseの場合、OkHttpはSSLPeerUnverifiedExceptionを投げる。
        return isTrusted;
    }

    private static boolean isHostnameTrusted(String hostName, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostName, session);
    }
}
