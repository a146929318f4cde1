/*
 * Keeps app settings in a lazily created singleton and copies them to and from the private
 * SharedPreferences file "AppConfig". load reads five keys, save writes the same five with
 * apply(), and clear wipes the file. Setters and getters work only on the in-memory copy, so a
 * change persists only once save is called. country is never saved or loaded.
 */
package com.vallaria.tracrev.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * AppConfig
 */
public class AppConfig {
    /**
     * Shared by every caller of getInstance and not reset by clear.
     */
    static private AppConfig instance = null;

    private boolean usePullRefresh;
    private String idToken;

    // 端末オフライン時でもログアウトするかどうか
    private boolean offlineLogout = false;

    private String country;

    // ログ収集許可ダイアログを表示済みか
    private boolean shownLoggingPermissionDialog = false;

    // ログ収集を許可したか
    private boolean enableLogging = false;

    private AppConfig() {
    }

    /**
     * インスタンス取得
     */
    static public AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();

            // These are the values before any load: usePullRefresh false and an empty token. load
            // falls back to true for usePullRefresh when the key is absent.
            instance.usePullRefresh = false;
            instance.idToken = "";
        }
        return instance;
    }

    /**
     * データのクリア
     */
    public void clear(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("AppConfig", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Only the stored file is emptied; the fields of the instance keep their values until load
        // runs or setters change them.
        editor.clear();
        editor.apply();
    }

    /**
     * Getter
     */
    public String getCountry() {
        return country;
    }

    /**
     * Getter
     */
    public String getIdToken() {
        return idToken;
    }

    /**
     * Getter
     */
    public boolean isEnableLogging() {
        return enableLogging;
    }

    /**
     * Getter
     */
    public boolean isOfflineLogout() {
        return offlineLogout;
    }

    /**
     * Getter
     */
    public boolean isShownLoggingPermissionDialog() {
        return shownLoggingPermissionDialog;
    }

    /**
     * 読み込み
     */
    public void load(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("AppConfig", Context.MODE_PRIVATE);

        // Missing keys fall back to these defaults, so on a fresh install usePullRefresh becomes
        // true and idToken an empty string.
        usePullRefresh = sharedPreferences.getBoolean("usePullRefresh", true);
        idToken = sharedPreferences.getString("idToken", "");
        offlineLogout = sharedPreferences.getBoolean("offlineLogout", false);
        shownLoggingPermissionDialog = sharedPreferences.getBoolean("shownLoggingPermissionDialog", false);
        enableLogging = sharedPreferences.getBoolean("enableLogging", false);
    }

    /**
     * 保存
     */
    public void save(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("AppConfig", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // SharedPreferences(Key-Value)に各値を保存する
        editor.putBoolean("usePullRefresh", usePullRefresh);
        editor.putString("idToken", idToken);
        editor.putBoolean("offlineLogout", offlineLogout);
        editor.putBoolean("shownLoggingPermissionDialog", shownLoggingPermissionDialog);
        editor.putBoolean("enableLogging", enableLogging);
        // apply() updates the in-memory preferences at once but writes to disk asynchronously
        // without reporting failure, so this method may return before the disk write finishes.
        editor.apply();
    }

    /**
     * Setter
     */
    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * Setter
     */
    public void setEnableLogging(boolean enableLogging) {
        this.enableLogging = enableLogging;
    }

    /**
     * Setter
     */
    public void setIdToken(String idToken) {
        this.idToken = idToken;
    }

    /**
     * Setter
     */
    public void setOfflineLogout(boolean offlineLogout) {
        this.offlineLogout = offlineLogout;
    }

    /**
     * Setter
     */
    public void setShownLoggingPermissionDialog(boolean shownLoggingPermissionDialog) {
        this.shownLoggingPermissionDialog = shownLoggingPermissionDialog;
    }
}
