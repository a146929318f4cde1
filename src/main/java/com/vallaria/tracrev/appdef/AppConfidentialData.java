/*
 * Keeps the app's sensitive strings (identifiers, profile values, tokens and the session key) in
 * one encrypted SharedPreferences file, reached through a lazily created single instance. init
 * must run first with a Context: it builds an AES256-GCM master key and opens the file with it.
 * Every other method dereferences the sharedPreferences field, so calling one before init succeeds
 * throws NullPointerException. Each entry is addressed by a ConfidentialDataType whose key string
 * is the stored preference name. Writes and removals go through an editor and apply(), so they
 * reach disk asynchronously.
 */
package com.vallaria.tracrev.appdef;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import com.vallaria.tracrev.util.LogUtil;

/**
 * アプリの機密データ保持クラス
 */
public class AppConfidentialData {

    /**
     * 保存データ種別
     */
    public enum ConfidentialDataType {
        UUID("UUID"),                               //UUID
        RESIDENCE_CODE("RESIDENCE_CODE"),           //地域コード
        NICKNAME("NICKNAME"),                       //ニックネーム
        PROFILE_IMAGE_URL("PROFILE_IMAGE_URL"),     //プロフィール画像URL
        JWT("JWT"),                                 //JWTトークン
        SESSION_KEY("SESSION_KEY"),                 //セッションキー
        TREASURE_DATA_TOKEN("TREASURE_DATA_TOKEN"), //TreasureDataTokenキー
        DEFAULT_PROFILE_IMAGE_URL("DEFAULT_PROFILE_IMAGE_URL"),     //デフォルトプロフィール画像URL
        ;
        /**
         * Preference name under which the entry is stored. Changing a key string leaves values
         * already saved under the old name unreachable.
         */
        public final String key;

        ConfidentialDataType(String key){
            this.key = key;
        }
    }

    /**
     * シングルトンインスタンス
     */
    private static AppConfidentialData instance = null;
    /**
     * Null until init succeeds; every read, write and clear method uses it.
     */
    private SharedPreferences sharedPreferences;

    /**
     * 設定ファイル名
     */
    private static final String ENCRYPTED_PREFS_FILE_NAME =  "app_encrypted_prefs";

    private static final String TAG = AppConfidentialData.class.getSimpleName();

    /**
     * コンストラクタ
     */
    private AppConfidentialData(){
    }

    /**
     * アプリの機密データ保持クラスインスタンスを返す
     * @return 機密データ保持クラスインスタンス
     */
    public static AppConfidentialData getInstance(){
        if(instance == null) {
            instance = new AppConfidentialData();
        }
        return instance;
    }

    /**
     * 初期化処理
     */
    public void init(Context context) {
        // Any failure, Errors included, is logged and rethrown unchecked, so init returns normally
        // only after the field has been assigned.
        try {
            // マスターキー(AES256_GCM)の設定
            MasterKey masterKey = new MasterKey.Builder(context, MasterKey.DEFAULT_MASTER_KEY_ALIAS)
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build();

            // Names use deterministic AES256-SIV so the same key string always maps to the same
            // stored entry and lookups work; values use randomized AES256-GCM.
            sharedPreferences = EncryptedSharedPreferences.create(context, ENCRYPTED_PREFS_FILE_NAME, masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
        } catch (Throwable e) {
            LogUtil.e(TAG, "AppConfidentialData init error. " + e.toString(), e);
            throw new RuntimeException(e);
        }
    }

    /**
     * SessionKeyクリア
     */
    public void clearSessionKey(){
        SharedPreferences.Editor preferencesEditor = sharedPreferences.edit();
        preferencesEditor.remove(ConfidentialDataType.SESSION_KEY.key);
        preferencesEditor.apply();
    }

    /**
     * JWT・UUID・ニックネーム・プロフィール画像URL・TreasureDataトークンのクリア
     */
    public void clearAllButSessionKey(){
        // Removes five entries in one editor; SESSION_KEY, RESIDENCE_CODE and
        // DEFAULT_PROFILE_IMAGE_URL are kept.
        SharedPreferences.Editor preferencesEditor = sharedPreferences.edit();
        preferencesEditor.remove(ConfidentialDataType.JWT.key);
        preferencesEditor.remove(ConfidentialDataType.UUID.key);
        preferencesEditor.remove(ConfidentialDataType.NICKNAME.key);
        preferencesEditor.remove(ConfidentialDataType.PROFILE_IMAGE_URL.key);
        preferencesEditor.remove(ConfidentialDataType.TREASURE_DATA_TOKEN.key);
        // All removals are applied together in memory at once and written in the background; no
        // success or failure is reported back.
        preferencesEditor.apply();
    }

    /**
     * Photo URL初期化
     */
    public void clearPhotoURL(){
        SharedPreferences.Editor preferencesEditor = sharedPreferences.edit();
        preferencesEditor.remove(ConfidentialDataType.PROFILE_IMAGE_URL.key);
        preferencesEditor.apply();
    }

    /**
     * 機密データ保持クラスのデータをクリア
     *
     * @param type データ種別
     */
    public void clearValue(final ConfidentialDataType type){
        // Removing a key that is absent does nothing; getValue then returns the empty string.
        SharedPreferences.Editor preferencesEditor = sharedPreferences.edit();
        preferencesEditor.remove(type.key);
        preferencesEditor.apply();
    }


    /**
     * 機密データ保持クラスのデータをセット
     *
     * @param type  データ種別
     * @param val   値
     */
    public void setValue(final ConfidentialDataType type, final String val){
        // Per SharedPreferences, a null val removes the entry, the same as clearValue.
        SharedPreferences.Editor  preferencesEditor = sharedPreferences.edit();
        preferencesEditor.putString(type.key, val);
        preferencesEditor.apply();
    }

    /**
     * 機密データ保持クラスのデータを取得
     *
     * @param   type  データ種別
     * @return  値
     */
    public String getValue(final ConfidentialDataType type){
        // A missing key yields "" rather than null, so callers cannot tell an unset value from a
        // stored empty string.
        return sharedPreferences.getString(type.key,"");
    }
}
