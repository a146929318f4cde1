/*
 * Carries the sessionKey field that Gson fills from a get_session_key response.
 */
package com.vallaria.tracrev.api;

// セッションキー取得時のレスポンス用クラス
public class SessionKeyResponse {
    public final String sessionKey;
    public SessionKeyResponse(String sessionKey) {
        this.sessionKey = sessionKey;
    }
}
