package com.vallaria.tracrev.appdef;

import com.vallaria.tracrev.util.LogUtil;

public class AppURL {

    private static final String TAG = AppURL.class.getSimpleName();

    /**
     * 接続先ドメインとURLフォーマット
     */
    public static final String APP_DOMAIN = "service.example";
    private static final String START_WEBAPP_URL_FORMAT = "https://webapp.%s/";
    private static final String API_URL_FORMAT = "https://api.%s/";
    private static final String API2_URL_FORMAT= "https://api2.%s/";
    private static final String STATIC_CONTENT_DOMAIN_FORMAT = "https://ope.%s/";
    /**
     * System property holding one URL format for all four hosts in place of the formats above:
     * %1$s is the host name (webapp, api, api2, ope), %2$s the domain; it ends in '/'.
     * For example "http://localhost:8080/%s/" points every host at a local server. It is read on
     * every call, so each test can point the app at its own server.
     */
    public static final String URL_FORMAT_PROPERTY = "tracrev.urlFormat";


    //Webアプリのパス
    public static final String URL_YMCOMM = "ymcomm/";
    public static final String URL_YTRAC = "ytrac/";
    public static final String URL_API_V1 = "api/v1/";

    /**
     * Resolves to "api/v1/ytrac/base/"; these paths are relative and carry no leading slash.
     */
    public static final String YTRAC_BASE_PATH = URL_API_V1 + URL_YTRAC + "base/";
    public static final String YTRAC_CHARGE_PATH = URL_API_V1 + URL_YTRAC + "charge/";
    public static final String YMOMM_BASE_PATH = URL_API_V1 + URL_YMCOMM + "base/";
    public static final String YMOMM_SESSION_PATH = URL_API_V1 + URL_YMCOMM + "session/";
    public static final String GET_SESSION_KEY_PATH = "session/get_session_key";

    /**
     * Google Playに契約を管理するためのリンク
     */
    public static final String GOOGLE_PLAY_SUBSCRIPTION_URL = "https://play.google.com/store/account/subscriptions";

    /**
     * プライバシーポリシー・利用規約のURLを格納するStatic変数
     */
    public static String privacyPolicyURL = "";
    /**
     * Both start empty and are plain mutable statics, so readers see "" until something assigns
     * them.
     */
    public static String termsOfUseURL = "";

    /**
     * Googleマップのロゴのリンク先ホスト
     */
    public static final String GOOGLE_MAP_LOGO_LINK_HOST =  "maps.google.com";

    /**
     * Googleマップの利用規約のリンク先ホスト
     */
    public static final String GOOGLE_MAP_TERM_OF_USE_LINK_HOST =  "www.google.com";

    /**
     * WebApp種別
     */
    public enum WebAppType {

        Driving("driving"),
        Track("track"),
        VPB("vpb")
        ;

        /**
         * Private, so the path is reachable only through getWebAppUrl.
         */
        private final String path;

        WebAppType(String path) {
            this.path = path;
        }
    }

    /**
     * Web App起動URLを返す
     *
     * @return Web App起動URL
     */
    public static String getStartWebappUrl() {
        return formatUrl(START_WEBAPP_URL_FORMAT, "webapp");
    }

    /**
     * App Api (v1)を返す
     *
     * @return App Api (v1)
     */
    public static String getApiUrl() {return formatUrl(API_URL_FORMAT, "api");}
    /**
     * App Api (v2)を返す
     *
     * @return App Api (v2)
     */
    public static String getApi2Url() {return formatUrl(API2_URL_FORMAT, "api2");}
    /**
     * 静的リソースのドメインURLを返す
     *
     * @return 静的リソースのドメインURL
     */
    public static String getStaticContentURL() {
        return formatUrl(STATIC_CONTENT_DOMAIN_FORMAT, "ope");
    }
    private static String formatUrl(String urlFormat, String host) {
        String localFormat = System.getProperty(URL_FORMAT_PROPERTY);
        return localFormat == null ? String.format(urlFormat, APP_DOMAIN) : String.format(localFormat, host, APP_DOMAIN);
    }
    /**
     * WebAppへの埋め込みパスを返す
     *
     * @param type Web Appのタイプ
     * @return Web Appへのパス
     */
    public static String getWebAppUrl(final WebAppType type) {
        return getStartWebappUrl() + type.path;
    }

    /**
     * よくある質問URLを返す
     *
     * @return よくある質問URL
     */
    public static String getQAUrl() {
        return getStaticContentURL() + "qa/index.html";
    }

    /**
     * コンタクトフォームURLを返す
     *
     * @return コンタクトフォームURL
     */
    public static String getContactUrl() {
        // Reads through the AppConfidentialData singleton, so its init must have run first.
        String sessionKey = AppConfidentialData.getInstance().getValue(AppConfidentialData.ConfidentialDataType.SESSION_KEY);
        String residenceCode = AppConfidentialData.getInstance().getValue(AppConfidentialData.ConfidentialDataType.RESIDENCE_CODE);
        // The session key travels in the query string; values are appended as read, and an absent
        // value leaves the parameter present but empty, e.g. "?residenceCode=&sessionKey=".
        String url = getStaticContentURL()
                + "contact/index.html"
                + "?residenceCode=" + residenceCode
                + "&sessionKey=" + sessionKey;
        // セッションキーはログに出さない
        LogUtil.d(TAG, "getContactUrl: returns " + getStaticContentURL()
                + "contact/index.html"
                + "?residenceCode=" + residenceCode
                + "&sessionKey=<masked>");
        return url;
    }

    /**
     * 商取引法に基づく表記URLを返す
     * @return 商取引法に基づく表記URL
     */
    public static String getNoticeForCommerceURL(){
        return getStaticContentURL() + "notice_for_commerce/index.html";
    }

    /**
     * ライセンス URLを返す
     *
     * @return ライセンスURL
     */
    public static String getLicenseUrl() {
        return getStaticContentURL() + "license_info/index.html";
    }

    /**
     * チュートリアルURLを返す
     *
     * @return チュートリアルURL
     */
    public static String getTutorialUrl() {
        return getStaticContentURL() + "tutorial/index.html";
    }
}
