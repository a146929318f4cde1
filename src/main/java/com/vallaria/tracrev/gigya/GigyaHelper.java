/*
 * Wraps one shared Gigya SDK client for login, legal statements and profile editing, and reports
 * results through the three listener interfaces. initGigya must run before any other instance
 * method, because each one dereferences the gigya field that it sets. A login first reuses an
 * existing session through verifyLogin and notifyLogin. Without a session it opens the login
 * screen set, whose onLogin re-enters the same flow. Legal statement lookups ask in the device
 * language, fall back to English on a 404000 error, and cache each published document URL in
 * static fields. The profile screen set refetches account info each time it is hidden.
 */
package com.vallaria.tracrev.gigya;

import android.app.Application;
import android.os.Build;

import com.gigya.android.sdk.Gigya;
import com.gigya.android.sdk.GigyaCallback;
import com.gigya.android.sdk.GigyaPluginCallback;
import com.gigya.android.sdk.api.GigyaApiResponse;
import com.gigya.android.sdk.network.GigyaError;
import com.gigya.android.sdk.ui.plugin.GigyaPluginEvent;
import com.vallaria.tracrev.appdef.AppConfidentialData;
import com.vallaria.tracrev.util.LocalUtil;
import com.vallaria.tracrev.util.LogUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class GigyaHelper {
    /**
     * Error code from verifyLogin that sends the user to the complete-registration screen instead
     * of the login screen.
     */
    private static final int ACCOUNT_PENDING_REGISTRATION = 206001;
    // = プロジェクト設定
    private static final String API_DOMAIN = "eu1.gigya.com";
    private static final String API_KEY = "YOUR_GIGYA_API_KEY";
    /**
     * Both the login flow and the complete-registration flow open this screen set; the
     * complete-registration flow only changes its start screen.
     */
    private static final String GIGYA_LOGIN_SCREEN_SET_ID = "Standard-3.0-RegistrationLogin";
    private static final String GIGYA_PROFILE_SCREEN_SET_ID = "Standard-3.0-ProfileUpdate";
    private static final String GIGYA_SCREEN_ID_COMPLETE_REGISTRATION = "gigya-complete-registration-screen";
    private static final String TAG = "GigyaHelper";
    /**
     * Eagerly created singleton returned by getShared; the private constructor keeps other code
     * from making more instances.
     */
    private static final GigyaHelper shared = new GigyaHelper();
    /**
     * Static caches that parseLegalResponse fills with the last published URL for each consent
     * type. Each one stays empty until such a response has been parsed.
     */
    public static String termUrlString = "";
    public static String privacyUrlString = "";
    /**
     * Set to true each time showLoginScreenSet opens the login screen set.
     */
    public Boolean isLoginScreenShowing = false;
    /**
     * Null until initGigya runs; every SDK call in this class goes through it.
     */
    private Gigya<YTracAccount> gigya;

    private GigyaHelper() {
    }

    /**
     * Verifies the stored session for the device UUID, then calls notifyLogin and hands the
     * account to the listener. If verifyLogin fails, either the complete-registration screen
     * opens, or the session is cleared and the login screen is shown. In that second case the
     * listener gets onError at once, and it can still get onSuccess later if the user logs in
     * through that screen.
     */
    private void executeLoginFlow(GigyaLoginListener listener) {
        String uuid = AppConfidentialData.getInstance().getValue(AppConfidentialData.ConfidentialDataType.UUID);
        HashMap<String, Object> params = new HashMap<>();
        // verifyLogin() api response data contains all following request attributes.
        params.put("include", "profile, data, loginIDs, id_token");
        gigya.verifyLogin(uuid, params, new GigyaCallback<YTracAccount>() {
            @Override
            public void onSuccess(final YTracAccount accountObj) {
                LogUtil.i(TAG, "verifyLogin onSuccess");
                // Execute account notify login to manage Accounts session
                notifyLogin(accountObj, new GigyaCallback<GigyaApiResponse>() {
                    @Override
                    public void onSuccess(GigyaApiResponse response) {
                        LogUtil.i(TAG, "notifyLogin onSuccess");
                        listener.onSuccess(accountObj);
                    }

                    @Override
                    public void onError(GigyaError e) {
                        // The account was already verified by verifyLogin, so the listener still
                        // receives it after a notifyLogin failure.
                        LogUtil.e(TAG, "notifyLogin onError");
                        // エラーでも成功扱いとする
                        listener.onSuccess(accountObj);
                    }
                });
            }

            @Override
            public void onError(GigyaError e) {
                LogUtil.e(TAG, "verifyLogin onError. Gigya ERROR CODE: " + e.getErrorCode());
                // On a pending registration the listener receives no callback, and the
                // complete-registration screen's callbacks only log.
                if (e.getErrorCode() == ACCOUNT_PENDING_REGISTRATION) {
                    showCompleteRegistrationScreenSet();
                    return;
                }
                // Ensure the user is in logged-out state.
                gigya.logout();
                // The login screen set is requested before onError is delivered, so it is already
                // opening when the caller learns of the failure.
                showLoginScreenSet(listener);
                listener.onError(e);
            }
        });
    }

    /**
     * Requests the full account (emails, profile, data, preferences, subscriptions) and passes the
     * whole response JSON to onChanged. Every failure reaches onError with null: a non-zero error
     * code, unparsable JSON or a transport error.
     */
    private void fetchAccountInfo(GigyaProfileListener listener) {
        GigyaCallback<GigyaApiResponse> gigyaCallback = new GigyaCallback<GigyaApiResponse>() {
            @Override
            public void onSuccess(GigyaApiResponse response) {
                if (response.getErrorCode() == 0) {
                    System.out.println("Success in getAccountInfo operation.");
                    String json = response.asJson();
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        listener.onChanged(jsonObject);
                    } catch (JSONException e) {
                        LogUtil.e(TAG, "fetchAccountInfo onSuccess error", e);
                        listener.onError(null);
                    }
                } else {
                    LogUtil.e(TAG, "Got error on getAccountInfo: " + response.getErrorDetails());
                    listener.onError(null);
                }
            }

            @Override
            public void onError(GigyaError e) {
                LogUtil.e(TAG, "Got error on getAccountInfo onError: " + e.getLocalizedMessage());
                listener.onError(null);
            }
        };

        HashMap<String, Object> params = new HashMap<>();
        params.put("include", "emails, profile, data, preferences, subscriptions");
        gigya.send("accounts.getAccountInfo", params, gigyaCallback);
    }

    /**
     * Fallback for getLegalStatements after a 404000: fetches the English privacy statement. A
     * zero error code reaches onSuccess; any other outcome reaches onError.
     */
    private void getDefaultPrivacyPolicyURL(final GigyaLegalStatementsListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("lang", "en");
        params.put("consentId", "privacy.yamaha_motor_y_trac2");

        gigya.send("accounts.getLegalStatements", params, new GigyaCallback<GigyaApiResponse>() {
            @Override
            public void onSuccess(final GigyaApiResponse response) {
                if (response.getErrorCode() == 0) {
                    LogUtil.d(TAG, "getDefaultPrivacyPolicyURL: Success in getLegalStatements operation.");
                    if (response.getErrorCode() == 0) {
                        // response parse
                        parseLegalResponse(ConsentType.PRIVACY_POLICY, response.asJson(), listener);
                    }
                } else if (listener != null) {
                    listener.onError(new GigyaError(0, ""));
                }
            }

            @Override
            public void onError(GigyaError error) {
                if (listener != null) {
                    listener.onError(error);
                }
            }
        });
    }

    /**
     * Fallback for getLegalStatements after a 404000: fetches the English terms of use. A zero
     * error code reaches onSuccess; any other outcome reaches onError.
     */
    private void getDefaultTermsOfUseURL(GigyaLegalStatementsListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("lang", "en");
        params.put("consentId", "terms.yamaha_motor_y_trac2");

        gigya.send("accounts.getLegalStatements", params, new GigyaCallback<GigyaApiResponse>() {
            @Override
            public void onSuccess(GigyaApiResponse response) {
                if (response.getErrorCode() == 0) {
                    LogUtil.d(TAG, "getDefaultTermsOfUseURL: Success in getLegalStatements operation.");
                    // response parse
                    parseLegalResponse(ConsentType.TERMS, response.asJson(), listener);
                } else if (listener != null) {
                    listener.onError(new GigyaError(0, ""));
                }
            }

            @Override
            public void onError(GigyaError error) {
                if (listener != null) {
                    listener.onError(error);
                }
            }
        });
    }

    /**
     * Builds the lowercase language code that is sent as lang to the screen sets and legal
     * statement requests. For Chinese and Portuguese, the full locale tag goes to LocalUtil, which
     * picks the code. For other languages, getLanguage is used as is on API 35 and later, and goes
     * through LocalUtil's conversion on earlier releases. Example: an en-US device on API 35
     * yields en, and a pt-BR device passes pt-BR to classifyPortuguese and lowercases its result.
     */
    private String getLanguageCodeForGigya() {
        // Locale.getDefault().getLanguage() says zh-hk as zh : China. Need check tag.
        String chineseLanguageTag = "";
        // Locale.getDefault().getLanguage() says pt-BR as pt. Need check tag.
        String portuguese = "";
        String gigyaLanguageCode = Locale.getDefault().getLanguage();
        String deviceLanguage = gigyaLanguageCode;
        if (gigyaLanguageCode.equals(Locale.CHINESE.getLanguage())) {
            chineseLanguageTag = (Locale.getDefault().toLanguageTag());
            deviceLanguage = chineseLanguageTag;
            gigyaLanguageCode = LocalUtil.classifyChinese(chineseLanguageTag);
        } else if (gigyaLanguageCode.equals("pt")) {
            portuguese = (Locale.getDefault().toLanguageTag());
            deviceLanguage = portuguese;
            gigyaLanguageCode = LocalUtil.classifyPortuguese(portuguese);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                // そのまま使用
            } else {
                // 旧言語コードを新言語コードに変換
                gigyaLanguageCode = LocalUtil.convertISOLangCodesOldToNow(gigyaLanguageCode);
            }
        }

        // Lowercasing applies to every branch, including the values returned by LocalUtil.
        gigyaLanguageCode = gigyaLanguageCode.toLowerCase();
        LogUtil.d(TAG, "getLanguageCodeForGigya device language: " + deviceLanguage + " Gigya language: " + gigyaLanguageCode);
        return gigyaLanguageCode;
    }

    public static GigyaHelper getShared() {
        return shared;
    }

    /**
     * Forwards the UID, UID signature and signature timestamp of the verified account to
     * accounts.notifyLogin, marking the login as mobile and the user as not new. executeLoginFlow
     * treats both outcomes of this call as success.
     */
    private void notifyLogin(YTracAccount account, GigyaCallback<GigyaApiResponse> gigyaCallback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("siteUID", account.getUID());
        params.put("UIDSig", account.getUIDSignature());
        params.put("UIDTimestamp", account.getSignatureTimestamp());
        params.put("sessionExpiration", "-2");
        params.put("targetEnv", "mobile");
        params.put("newUser", "false");
        params.put("cid", "sliding");
        gigya.send("accounts.notifyLogin", params, gigyaCallback);
    }

    /**
     * Reads legalStatements.versions. For each version whose LegalStatementStatus is Published, it
     * caches that version's documentUrl in the static field for the type and calls onSuccess.
     * Several published versions mean several onSuccess calls, with the last one left in the
     * cache. If no version is published, the listener hears nothing. A missing key or malformed
     * JSON ends the loop and reports onError, possibly after earlier onSuccess calls.
     */
    private void parseLegalResponse(ConsentType type, String json, GigyaLegalStatementsListener listener) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            LogUtil.d(TAG, "getLegalStatements: " + jsonObject);
            JSONObject versions = jsonObject.getJSONObject("legalStatements").getJSONObject("versions");
            Iterator<String> keys = versions.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                JSONObject value = versions.getJSONObject(key);
                String status = value.getString("LegalStatementStatus");
                if (status.equals("Published")) {
                    String documentUrl = value.getString("documentUrl");
                    // urlをキャッシュしておく
                    if (type == ConsentType.TERMS) {
                        termUrlString = documentUrl;
                        LogUtil.d(TAG, "termsUrl取得完了");
                    } else if (type == ConsentType.PRIVACY_POLICY) {
                        privacyUrlString = documentUrl;
                        LogUtil.d(TAG, "privacyPolicyUrl取得完了");
                    }
                    if (listener != null) {
                        listener.onSuccess(type, documentUrl);
                    }
                }
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, "parseLegalResponse error", e);
            if (listener != null) {
                listener.onError(new GigyaError(0, ""));
            }
        }
    }

    /**
     * Opens the login screen set at its complete-registration screen in the device language. Its
     * callbacks only log, so no listener is notified from here.
     */
    private void showCompleteRegistrationScreenSet() {
        String language = getLanguageCodeForGigya();
        LogUtil.d(TAG, "showCompleteRegistrationScreenSet language: " + language);
        // Set start screen
        final HashMap<String, Object> params = new HashMap<>();
        params.put("startScreen", GIGYA_SCREEN_ID_COMPLETE_REGISTRATION);
        params.put("lang", language);
        gigya.showScreenSet(GIGYA_LOGIN_SCREEN_SET_ID, true, params, new GigyaPluginCallback<YTracAccount>() {
            @Override
            public void onLogin(YTracAccount account) {
                super.onLogin(account);
                LogUtil.i(TAG, "showCompleteRegistrationScreenSet onLogin");
            }

            @Override
            public void onError(GigyaPluginEvent event) {
                super.onError(event);
                LogUtil.e(TAG, "showCompleteRegistrationScreenSet onError. " + event.getEvent());
            }
        });
    }

    /**
     * Opens the login screen set in the device language. A login there re-runs executeLoginFlow
     * with the same listener. Cancelling calls onCanceled, and a plugin error reaches onError as a
     * code 0 GigyaError whose message is the event JSON. The listener is used without a null
     * check, so it must not be null.
     */
    private void showLoginScreenSet(GigyaLoginListener listener) {
        isLoginScreenShowing = true;
        String language = getLanguageCodeForGigya();
        LogUtil.d(TAG, "showLoginScreenSet language: " + language);
        final HashMap<String, Object> params = new HashMap<>();
        params.put("include", "identities-active, profile, id_token");
        params.put("lang", language);
        gigya.showScreenSet(GIGYA_LOGIN_SCREEN_SET_ID, true, params, new GigyaPluginCallback<YTracAccount>() {
            @Override
            public void onLogin(YTracAccount account) {
                super.onLogin(account);
                LogUtil.i(TAG, "showLoginScreenSet onLogin");
                executeLoginFlow(listener);
            }

            @Override
            public void onCanceled() {
                super.onCanceled();
                LogUtil.d(TAG, "showLoginScreenSet onCanceled");
                listener.onCanceled();
            }

            @Override
            public void onError(GigyaPluginEvent event) {
                super.onError(event);
                LogUtil.e(TAG, "showLoginScreenSet onError. " + event.asJson());
                listener.onError(new GigyaError(0, event.asJson()));
            }
        });
    }

    /**
     * Returns null until initGigya has run.
     */
    public Gigya<YTracAccount> getGigyaInstance() {
        return gigya;
    }

    /**
     * Requests the terms or the privacy statement in the device language; results arrive through
     * parseLegalResponse. A 404000 error retries in English through the matching getDefault
     * method, and any other error is forwarded to the listener. A response with a non-zero error
     * code becomes onError with a code 0 GigyaError. Example: a device set to fr that asks for
     * TERMS and gets 404000 re-requests the same consentId with lang en.
     */
    public void getLegalStatements(final ConsentType consentType, final GigyaLegalStatementsListener listener) {
        final String language = getLanguageCodeForGigya();
        LogUtil.d(TAG, "getLegalStatements language: " + language);
        String consentId;
        if (consentType == ConsentType.TERMS) {
            consentId = "terms.yamaha_motor_y_trac2";
        } else {
            consentId = "privacy.yamaha_motor_y_trac2";
        }

        GigyaCallback<GigyaApiResponse> gigyaCallback = new GigyaCallback<GigyaApiResponse>() {
            @Override
            public void onSuccess(GigyaApiResponse response) {
                if (response.getErrorCode() == 0) {
                    LogUtil.d(TAG, "getLegalStatements: Success in getLegalStatements operation.");
                    String json = response.asJson();
                    parseLegalResponse(consentType, json, listener);
                } else {
                    LogUtil.e(TAG, "getLegalStatements: Got error on getLegalStatements: " + response.getErrorDetails());
                    if (listener != null) {
                        listener.onError(new GigyaError(0, ""));
                    }
                }
            }

            @Override
            public void onError(GigyaError e) {
                // Only 404000 leads to the English fallback; each fallback method checks for a
                // null listener itself.
                if (e.getErrorCode() == 404000) {
                    LogUtil.w(TAG, "Got warning on getLegalStatements: " + e.getLocalizedMessage());
                    switch (consentType) {
                        case TERMS: {
                            getDefaultTermsOfUseURL(listener);
                        }
                        break;
                        case PRIVACY_POLICY: {
                            getDefaultPrivacyPolicyURL(listener);
                        }
                        break;
                    }
                } else {
                    LogUtil.e(TAG, "Got error on getLegalStatements onError: " + e.getLocalizedMessage());
                    if (listener != null) {
                        listener.onError(e);
                    }
                }
            }
        };

        HashMap<String, Object> params = new HashMap<>();
        params.put("lang", language);
        params.put("consentId", consentId);
        gigya.send("accounts.getLegalStatements", params, gigyaCallback);
    }

    /**
     * Must run once before any other instance method. It registers the application with the SDK,
     * then obtains and initialises a client typed to YTracAccount so that account responses are
     * parsed into that class.
     */
    public void initGigya(Application application) {
        Gigya.setApplication(application);
        gigya = Gigya.getInstance(YTracAccount.class);
        gigya.init(API_KEY, API_DOMAIN);
    }

    /**
     * With an existing SDK session, the login screen is skipped and verification starts at once.
     * Without one, the screen set's onLogin starts the same verification.
     */
    public void login(GigyaLoginListener listener) {
        if (gigya.isLoggedIn()) {
            LogUtil.i(TAG, "isLoggedIn true");
            executeLoginFlow(listener);
        } else {
            LogUtil.i(TAG, "isLoggedIn false");
            showLoginScreenSet(listener);
        }
    }

    public void logout() {
        gigya.logout();
    }

    /**
     * Same as logout, but the caller sees the SDK's logout result through the callback.
     */
    public void offlineLogout(GigyaCallback<GigyaApiResponse> gigyaCallback) {
        gigya.logout(gigyaCallback);
    }

    /**
     * Opens the profile screen set in the device language. Whenever it hides, for any reason, the
     * account is refetched and passed to the listener, so onChanged fires even when nothing was
     * edited.
     */
    public void showProfileScreenSet(GigyaProfileListener listener) {
        final String language = getLanguageCodeForGigya();
        LogUtil.d(TAG, "showProfileScreenSet language: " + language);
        final HashMap<String, Object> params = new HashMap<>();
        params.put("lang", language);
        params.put("include", "identities-active");
        GigyaPluginCallback<YTracAccount> gigyaCallback = new GigyaPluginCallback<YTracAccount>() {
            @Override
            public void onHide(GigyaPluginEvent event, String reason) {
                fetchAccountInfo(listener);
            }

            @Override
            public void onSubmit(GigyaPluginEvent event) {
                super.onSubmit(event);
            }
        };
        gigya.showScreenSet(GIGYA_PROFILE_SCREEN_SET_ID, true, params, gigyaCallback);
    }

    /**
     * Selects which legal statement getLegalStatements fetches and which static URL cache receives
     * it.
     */
    public enum ConsentType {
        TERMS,
        PRIVACY_POLICY,
    }
}
