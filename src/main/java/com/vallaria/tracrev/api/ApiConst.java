/*
 * Holds string constants: request keys for the hash value, timestamp, hash-algorithm version and
 * app version, the algorithm version value itself, and server maintenance status codes, which are
 * strings rather than numbers.
 */
package com.vallaria.tracrev.api;

public class ApiConst {
    //ハッシュ値算出アルゴリズム
    public static final String HASh_ALGORITHM = "v1";

    public static final String KEY_HASHED_APP_NAME = "WVRSQUMtUkVW";
    /** ハッシュ値 */
    public static final String KEY_HASHED_VALUE = "hVal";
    /** Timestamp */
    public static final String KEY_TIMESTAMP = "timestamp";
    /** ハッシュアルゴリズムバージョン */
    public static final String KEY_HASH_ALGORITHM = "hVer";
    /** APPバージョン */
    public static final String KEY_APP_VERSION = "aVer";

    // サーバステータス
    /** 0:メンテナンス中ではない */
    public static final String VALUE_NOT_MAINTAINING = "0";
    /** 1:メンテナンス中 */
    public static final String VALUE_MAINTAINING = "1";
}
