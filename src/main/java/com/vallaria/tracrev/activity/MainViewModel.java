/*
 * Keeps the main screen's state in LiveData and plain fields and issues its server requests:
 * maintenance and version checks, menu control flags, subscription limit warnings, session key
 * deletion and purchase validation. Each request is enqueued through ApiClient, and its callback
 * posts results into LiveData, updates fields, or calls the registered RestartCheckCallback or
 * AppVersionCheckCallback. checkMaintenance continues into checkAppVersion when no maintenance is
 * flagged. Menu control flags and legal statement URLs feed createMenuItems, which rebuilds the
 * menu list. Most failed requests end in onFail from BaseViewModel.
 */
package com.vallaria.tracrev.activity;

import A0.a_2;
import A0.c_2;
import A0.k_2;
import A0.v_2;

import android.app.Application;
import android.net.Uri;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.android.billingclient.api.Purchase;
import com.gigya.android.sdk.network.GigyaError;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;
import com.vallaria.tracrev.TRACRevApplication;
import com.vallaria.tracrev.api.ApiClient;
import com.vallaria.tracrev.api.Sha256Util;
import com.vallaria.tracrev.api.response.AppVersionResponse;
import com.vallaria.tracrev.api.response.CheckSubscriptionLimitWarningResponse;
import com.vallaria.tracrev.api.response.DeleteSessionKeyResponse;
import com.vallaria.tracrev.api.response.MenuControlResponse;
import com.vallaria.tracrev.api.response.ServerMaintenanceResponse;
import com.vallaria.tracrev.appdef.AppConfidentialData;
import com.vallaria.tracrev.appdef.AppURL;
import com.vallaria.tracrev.gigya.GigyaHelper;
import com.vallaria.tracrev.gigya.GigyaLegalStatementsListener;
import com.vallaria.tracrev.ui.navigationview.MenuItem;
import com.vallaria.tracrev.util.BaseViewModel;
import com.vallaria.tracrev.util.LogUtil;
import com.vallaria.tracrev.util.VersionUtil;

import java.net.HttpURLConnection;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Instrumented
public class MainViewModel extends BaseViewModel {
    private static final String TAG = MainViewModel.class.getSimpleName();
    /**
     * Null until setAppVersionCheckCallback is called; only skipUpdate reads it, and while it is
     * null skipUpdate does nothing.
     */
    private AppVersionCheckCallback appVersionCheckCallback;
    public final MutableLiveData<List<MenuItem>> liveDataMenuItems;
    private final MutableLiveData<BaseViewType> liveDataBaseViewType;
    private RestartCheckCallback restartCheckCallback;
    /**
     * Used as a stack: pushWebAppUri and popWebAppUri both work at the head, so the last Uri
     * pushed is the first one returned.
     */
    private final ArrayDeque<Uri> webAppUriQueue;
    /**
     * Handed over through getWebsiteUrlString; openWebSite stores it before posting WEBSITE, and
     * logout resets it to an empty string.
     */
    private String websiteUrlString;
    private final MutableLiveData<Boolean> termsUrlUpdate;
    private final MutableLiveData<Boolean> privacyUrlUpdate;
    public final MutableLiveData<Boolean> showNotice;
    public final MutableLiveData<String> warningType;
    public MutableLiveData<Boolean> showNotConnectedInternet;
    public MutableLiveData<Boolean> showForceUpdate;
    public MutableLiveData<Boolean> showOptionalUpdate;
    /**
     * A plain field, not LiveData, so setting it notifies nobody; checkSubscriptionLimitWarning
     * assigns it before posting warningType, so warningType observers read the new count.
     */
    public Integer remainingCnt;
    /**
     * Inputs to createMenuItems, set together by updateMenuControlFlags; changing them does not
     * rebuild the menu until createMenuItems runs again.
     */
    public Boolean inquiryFlag;
    public Boolean specifiedFlag;
    /**
     * Mirrors specifiedFlag for observers; updateMenuControlFlags sets it with postValue, so its
     * value arrives later than the field's.
     */
    public MutableLiveData<Boolean> isSpecifiedCommerceDisplayed;
    public String timeZone;
    public MutableLiveData<Integer> systemBarTop;
    public MutableLiveData<Integer> systemBarBottom;
    public MutableLiveData<Integer> marginRight;
    public MutableLiveData<Integer> marginLeft;
    public MutableLiveData<Integer> cutoutRight;
    public MutableLiveData<Integer> cutoutLeft;

    public MainViewModel(Application application) {
        super(application);
        this.liveDataMenuItems = new MutableLiveData<>();
        // Starts at TYPE_NONE, so an observer added through setBaseViewTypeObserve gets a value
        // right away and getBaseViewType has one before any post.
        this.liveDataBaseViewType = new MutableLiveData<>(BaseViewType.TYPE_NONE);
        this.showNotConnectedInternet = new MutableLiveData<>(false);
        this.showForceUpdate = new MutableLiveData<>(false);
        this.showOptionalUpdate = new MutableLiveData<>(false);
        this.remainingCnt = 0;
        this.inquiryFlag = true;
        this.specifiedFlag = false;
        this.isSpecifiedCommerceDisplayed = new MutableLiveData<>(false);
        this.timeZone = "";
        this.restartCheckCallback = null;
        this.systemBarTop = new MutableLiveData<>(0);
        this.systemBarBottom = new MutableLiveData<>(0);
        this.marginRight = new MutableLiveData<>(0);
        this.marginLeft = new MutableLiveData<>(0);
        this.cutoutRight = new MutableLiveData<>(0);
        this.cutoutLeft = new MutableLiveData<>(0);
        this.appVersionCheckCallback = null;
        this.webAppUriQueue = new ArrayDeque<Uri>();
        this.websiteUrlString = "";
        this.termsUrlUpdate = new MutableLiveData<>(false);
        this.privacyUrlUpdate = new MutableLiveData<>(false);
        this.showNotice = new MutableLiveData<>(false);
        // "0" is the no-warning value: checkSubscriptionLimitWarning hides the notice only for
        // "0", and resetValuesOnLogout restores it.
        this.warningType = new MutableLiveData<>("0");
        // Runs last so that inquiryFlag (true) and specifiedFlag (false) are already set when the
        // first menu is built; it uses setValue, so the model has to be created on the main
        // thread.
        this.createMenuItems();
    }

    /**
     * Returns true only when the installed version compares neither below minVersion nor below
     * curVersion; otherwise it posts exactly one update flag and returns false. The minimum check
     * comes first, so an app below both versions gets only the forced update. For example,
     * installed 1.0.5 with min 1.0.3 and cur 1.1.0 posts showOptionalUpdate, while min 1.0.6 posts
     * showForceUpdate instead.
     */
    private boolean checkVersion(final AppVersionResponse appVersionResponse) {
        final String appVersionName = VersionUtil.getAppVersionName(this.getApplication());
        final String minVersion = appVersionResponse.minVersion;
        final String curVersion = appVersionResponse.curVersion;
        LogUtil.d(MainViewModel.TAG, "checkVersion appVersion:" + appVersionName + " /get_app_version:" + appVersionResponse);
        final VersionUtil appVersion = new VersionUtil(appVersionName);
        final VersionUtil minAppVersion = new VersionUtil(minVersion);
        final VersionUtil curAppVersion = new VersionUtil(curVersion);
        final int compareToMin = appVersion.compareTo(minAppVersion);
        final int compareToCur = appVersion.compareTo(curAppVersion);
        if (compareToMin < 0) {
            this.showForceUpdate.postValue(true);
            return false;
        }
        if (compareToCur < 0) {
            this.showOptionalUpdate.postValue(true);
            return false;
        }
        return true;
    }

    /**
     * Builds the signed parameters for checkMaintenance: the timestamp in whole seconds, the app
     * and hash versions, and a SHA-256 of the timestamp followed by a fixed suffix that begins
     * with the same text sent as aVer and hVer. For example, currentTimeMillis 1234567 gives
     * timestamp "1234", and hVal hashes "1234" plus the suffix.
     */
    private HashMap<String, String> getParamObject() {
        LogUtil.d(MainViewModel.TAG, "getParamObject:");
        final String timestamp = String.valueOf(System.currentTimeMillis() / 1000L);
        final String sha256Hash = Sha256Util.getSha256Hash(timestamp + "1.0.5v1WVRSQUMtUkVW");
        final HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("timestamp", timestamp);
        paramMap.put("aVer", "1.0.5");
        paramMap.put("hVer", "v1");
        paramMap.put("hVal", sha256Hash);
        return paramMap;
    }

    /**
     * Receives the subscription purchases found by syncPurchases; an empty list sends nothing.
     * Each purchase with a non-empty token gets its own validSubscriptionState request, so three
     * purchases mean three requests.
     */
    private void onPurchasesQueried(final k_2 billingResult, final List list) {
        if (list.isEmpty()) {
            return;
        }
        for (final Purchase purchase : (List<Purchase>) list) {
            final String purchaseToken = purchase.b();
            if (!purchaseToken.isEmpty()) {
                final HashMap<String, String> headerMap = new HashMap<>();
                // The session key is read from AppConfidentialData for each purchase at the moment
                // its request is built.
                headerMap.put("Session-Key", AppConfidentialData.getInstance().getValue(AppConfidentialData.ConfidentialDataType.SESSION_KEY));
                final HashMap<String, String> paramMap = new HashMap<>();
                paramMap.put("purchaseToken", purchaseToken);
                ApiClient.getApiServiceWithSessionKeyRetry().validSubscriptionState(paramMap, headerMap).enqueue(new Callback<Void>() {
                    @Override
                    public void onFailure(final Call<Void> call, final Throwable t) {
                        MainViewModel.this.onFail();
                    }

                    @Override
                    public void onResponse(final Call<Void> call, final Response<Void> response) {
                    }
                });
            }
        }
    }

    /**
     * Stores the URL in AppURL for the matching consent type and then rebuilds the menu; any other
     * consent type changes no URL but still triggers the rebuild.
     */
    private void updateUrl(final GigyaHelper.ConsentType consentType, final String url) {
        if (consentType == GigyaHelper.ConsentType.TERMS) {
            AppURL.termsOfUseURL = url;
        }
        else if (consentType == GigyaHelper.ConsentType.PRIVACY_POLICY) {
            AppURL.privacyPolicyURL = url;
        }
        this.createMenuItems();
    }

    public void changeUserInfo(final String nickname, final String profileImageUrl) {
        // Throws NullPointerException if no menu list is stored; the constructor calls
        // createMenuItems, so a list exists unless MenuItem.createMenuItems returned null.
        final List<MenuItem> menuItems = Objects.requireNonNull(this.liveDataMenuItems.getValue());
        MenuItem.changeUserInfo(menuItems, nickname, profileImageUrl);
        // The list passed to MenuItem.changeUserInfo is posted back as is, so observers are
        // notified with the same list object.
        this.liveDataMenuItems.postValue(menuItems);
    }

    /**
     * Sends a version check signed the same way as getParamObject, plus osType; a response body
     * goes through checkVersion, and isBooting decides whether an up-to-date result also calls
     * skipUpdate.
     */
    public void checkAppVersion(final Boolean isBooting) {
        LogUtil.d(MainViewModel.TAG, "checkAppVersion:");
        final String timestamp = String.valueOf(System.currentTimeMillis() / 1000L);
        final String sha256Hash = Sha256Util.getSha256Hash(timestamp + "1.0.5v1WVRSQUMtUkVW");
        final HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("osType", "Android");
        paramMap.put("timestamp", timestamp);
        paramMap.put("aVer", "1.0.5");
        paramMap.put("hVer", "v1");
        paramMap.put("hVal", sha256Hash);
        ApiClient.getApi2Service().getAppVersion(paramMap, new HashMap<>()).enqueue(new Callback<AppVersionResponse>() {
            @Override
            public void onFailure(final Call<AppVersionResponse> call, final Throwable t) {
                MainViewModel.this.onFail();
            }

            @Override
            public void onResponse(final Call<AppVersionResponse> call, final Response<AppVersionResponse> response) {
                final AppVersionResponse appVersionResponse = response.body();
                if (appVersionResponse != null) {
                    // checkMaintenance passes false, so only a caller passing true reaches the
                    // AppVersionCheckCallback here; when an update flag was posted, skipUpdate is
                    // not called.
                    if (MainViewModel.this.checkVersion(appVersionResponse) && isBooting) {
                        MainViewModel.this.skipUpdate();
                    }
                }
                else if (!MainViewModel.this.isNetworkAvailable(MainViewModel.this.getApplication())) {
                    MainViewModel.this.showNotConnectedInternet.postValue(true);
                }
            }
        });
    }

    public void checkMaintenance() {
        LogUtil.d(MainViewModel.TAG, "checkMaintenance:");
        final HashMap<String, String> paramObject = this.getParamObject();
        final HashMap<String, String> headerMap = new HashMap<>();
        ApiClient.getApi2Service().checkServerMaintenance(paramObject, headerMap).enqueue(new Callback<ServerMaintenanceResponse>() {
            @Override
            public void onFailure(final Call<ServerMaintenanceResponse> call, final Throwable t) {
                LogUtil.d(MainViewModel.TAG, "ServerMaintenance: failed");
                MainViewModel.this.onFail();
            }

            @Override
            public void onResponse(final Call<ServerMaintenanceResponse> call, final Response<ServerMaintenanceResponse> response) {
                // Only an HTTP 200 with a body reaches the flag check: maintenanceFlg "1" reports
                // maintenance and any other value runs checkAppVersion(false). A non-200 status,
                // or a missing body while the network is up, is also reported as maintenance. Each
                // report is dropped when no RestartCheckCallback is set.
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    final ServerMaintenanceResponse serverMaintenanceResponse = response.body();
                    if (serverMaintenanceResponse != null) {
                        if (serverMaintenanceResponse.maintenanceFlg.equals("1")) {
                            if (MainViewModel.this.restartCheckCallback != null) {
                                MainViewModel.this.restartCheckCallback.onServerMaintenance();
                            }
                        }
                        else {
                            MainViewModel.this.checkAppVersion(false);
                        }
                    }
                    else if (!MainViewModel.this.isNetworkAvailable(MainViewModel.this.getApplication())) {
                        MainViewModel.this.showNotConnectedInternet.postValue(true);
                    }
                    else if (MainViewModel.this.restartCheckCallback != null) {
                        MainViewModel.this.restartCheckCallback.onServerMaintenance();
                    }
                }
                else if (MainViewModel.this.restartCheckCallback != null) {
                    MainViewModel.this.restartCheckCallback.onServerMaintenance();
                }
            }
        });
    }

    public void checkSubscriptionLimitWarning(final String sessionKey) {
        final HashMap<String, String> paramMap = new HashMap<>();
        final HashMap<String, String> headerMap = new HashMap<>();
        // The session key goes only into the Session-Key header; the parameter map stays empty.
        headerMap.put("Session-Key", sessionKey);
        ApiClient.getApiServiceWithSessionKeyRetry().checkSubscriptionLimitWarning(paramMap, headerMap).enqueue(new Callback<CheckSubscriptionLimitWarningResponse>() {
            @Override
            public void onFailure(final Call<CheckSubscriptionLimitWarningResponse> call, final Throwable t) {
                MainViewModel.this.onFail();
            }

            @Override
            public void onResponse(final Call<CheckSubscriptionLimitWarningResponse> call, final Response<CheckSubscriptionLimitWarningResponse> response) {
                final CheckSubscriptionLimitWarningResponse checkSubscriptionLimitWarningResponse = response.body();
                if (checkSubscriptionLimitWarningResponse != null) {
                    MainViewModel.this.remainingCnt = checkSubscriptionLimitWarningResponse.remainingCnt;
                    MainViewModel.this.warningType.postValue(checkSubscriptionLimitWarningResponse.warningType);
                    // Any warningType other than "0", such as "1" or "2", shows the notice; a
                    // missing body changes nothing and does not call onFail.
                    if (checkSubscriptionLimitWarningResponse.warningType.equals("0")) {
                        MainViewModel.this.showNotice.postValue(false);
                    }
                    else {
                        MainViewModel.this.showNotice.postValue(true);
                    }
                    LogUtil.d(MainViewModel.TAG, "SubscriptionLimitWarning: type " + checkSubscriptionLimitWarningResponse.warningType + " count " + MainViewModel.this.remainingCnt);
                }
            }
        });
    }

    /**
     * Reads the nickname, UUID and profile image URL from AppConfidentialData on each call and
     * combines them with inquiryFlag and specifiedFlag. It uses setValue, unlike the postValue
     * calls elsewhere, so every caller must be on the main thread, and active observers receive
     * the new list at once.
     */
    public void createMenuItems() {
        LogUtil.d(MainViewModel.TAG, "createMenu invoked");
        final String nickname = AppConfidentialData.getInstance().getValue(AppConfidentialData.ConfidentialDataType.NICKNAME);
        final String uuid = AppConfidentialData.getInstance().getValue(AppConfidentialData.ConfidentialDataType.UUID);
        final String profileImageUrl = AppConfidentialData.getInstance().getValue(AppConfidentialData.ConfidentialDataType.PROFILE_IMAGE_URL);
        final List<MenuItem> menuItems = MenuItem.createMenuItems(this.getApplication(), nickname, uuid, profileImageUrl, this.inquiryFlag, this.specifiedFlag);
        this.liveDataMenuItems.setValue(menuItems);
    }

    public void deleteSessionKey(final String sessionKey) {
        final HashMap<String, String> headerMap = new HashMap<>();
        // The same session key is sent in a sessionKey header, a Session-Key header and a
        // sessionKey parameter.
        headerMap.put("sessionKey", sessionKey);
        headerMap.put("Session-Key", sessionKey);
        final HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("sessionKey", sessionKey);
        LogUtil.d(MainViewModel.TAG, "deleteSessionKey invoked");
        ApiClient.getApi2Service().deleteSessionKey(paramMap, headerMap).enqueue(new Callback<DeleteSessionKeyResponse>() {
            @Override
            public void onFailure(final Call<DeleteSessionKeyResponse> call, final Throwable t) {
            }

            @Override
            public void onResponse(final Call<DeleteSessionKeyResponse> call, final Response<DeleteSessionKeyResponse> response) {
                LogUtil.d(MainViewModel.TAG, "deleteSessionKey: header " + call.request().headers().names());
                // The stored session key is cleared only on HTTP 200; any other status, or a
                // failure, leaves it in place.
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    AppConfidentialData.getInstance().clearSessionKey();
                }
            }
        });
    }

    public BaseViewType getBaseViewType() {
        // Reads the current value; right after postBaseViewType it can still return the previous
        // type until the posted value is dispatched on the main thread.
        return liveDataBaseViewType.getValue();
    }

    /**
     * Asks the server which menu entries to show for the country code; each flag counts as enabled
     * only when it equals "1", and then the menu is rebuilt. A missing body goes to onFail, the
     * same as a failed request.
     */
    public void getMenuControlFlag(final String sessionKey, final String countryCode) {
        final HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("countryCode", countryCode);
        final HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("Session-Key", sessionKey);
        ApiClient.getApiServiceWithSessionKeyRetry().getMenuControl(paramMap, headerMap).enqueue(new Callback<MenuControlResponse>() {
            @Override
            public void onFailure(final Call<MenuControlResponse> call, final Throwable t) {
                LogUtil.e(MainViewModel.TAG, "getMenuControl onFailure." + call.request().headers().names());
                MainViewModel.this.onFail();
            }

            @Override
            public void onResponse(final Call<MenuControlResponse> call, final Response<MenuControlResponse> response) {
                if (response.body() != null) {
                    final String inquiryDispFlg = response.body().inquiryDispFlg;
                    final String specifiedCommerceDispFlg = response.body().specifiedCommerceDispFlg;
                    MainViewModel.this.updateMenuControlFlags(inquiryDispFlg.equals("1"), specifiedCommerceDispFlg.equals("1"));
                    LogUtil.d(MainViewModel.TAG, "MenuControl: inquiryDispFlg " + response.body().inquiryDispFlg + " specifiedCommerceDispFlg " + response.body().specifiedCommerceDispFlg);
                    MainViewModel.this.createMenuItems();
                }
                else {
                    LogUtil.d(MainViewModel.TAG, "MenuControl: response is null");
                    MainViewModel.this.onFail();
                }
            }
        });
    }

    /**
     * Sends the same request and applies the result the same way as getMenuControlFlag; only the
     * logging differs: nothing is logged on failure, and a missing body is logged at error level.
     */
    public void getMenuControlFlagAfterProfileUpdate(final String sessionKey, final String countryCode) {
        final HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("countryCode", countryCode);
        final HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("Session-Key", sessionKey);
        ApiClient.getApiServiceWithSessionKeyRetry().getMenuControl(paramMap, headerMap).enqueue(new Callback<MenuControlResponse>() {
            @Override
            public void onFailure(final Call<MenuControlResponse> call, final Throwable t) {
                MainViewModel.this.onFail();
            }

            @Override
            public void onResponse(final Call<MenuControlResponse> call, final Response<MenuControlResponse> response) {
                if (response.body() != null) {
                    final String inquiryDispFlg = response.body().inquiryDispFlg;
                    final String specifiedCommerceDispFlg = response.body().specifiedCommerceDispFlg;
                    MainViewModel.this.updateMenuControlFlags(inquiryDispFlg.equals("1"), specifiedCommerceDispFlg.equals("1"));
                    LogUtil.d(MainViewModel.TAG, "MenuControl: inquiryDispFlg " + response.body().inquiryDispFlg + " specifiedCommerceDispFlg " + response.body().specifiedCommerceDispFlg);
                    MainViewModel.this.createMenuItems();
                }
                else {
                    LogUtil.e(MainViewModel.TAG, "MenuControl: response is null");
                    MainViewModel.this.onFail();
                }
            }
        });
    }

    public String getWebsiteUrlString() {
        return this.websiteUrlString;
    }

    /**
     * The URL is stored before WEBSITE is posted, so an observer reacting to the view type reads
     * the new value from getWebsiteUrlString; the notice is hidden at the same time.
     */
    public void openWebSite(final String websiteUrlString) {
        this.setWebsiteUrlString(websiteUrlString);
        this.postBaseViewType(BaseViewType.WEBSITE);
        this.showNotice.postValue(false);
    }

    /**
     * Returns null on an empty stack instead of letting pop throw NoSuchElementException.
     */
    public Uri popWebAppUri() {
        if (this.webAppUriQueue.isEmpty()) {
            return null;
        }
        return this.webAppUriQueue.pop();
    }

    public void postBaseViewType(final BaseViewType baseViewType) {
        this.liveDataBaseViewType.postValue(baseViewType);
    }

    public void pushWebAppUri(final Uri uri) {
        // ArrayDeque rejects null, so pushing a null Uri throws NullPointerException.
        this.webAppUriQueue.push(uri);
    }

    /**
     * Restores the per-user values to their constructor defaults; the menu items, menu flags, base
     * view type, update and offline flags and inset values are left as they are.
     */
    public void resetValuesOnLogout() {
        this.webAppUriQueue.clear();
        this.websiteUrlString = "";
        this.termsUrlUpdate.postValue(false);
        this.privacyUrlUpdate.postValue(false);
        this.showNotice.postValue(false);
        this.warningType.postValue("0");
        this.remainingCnt = 0;
        this.isSpecifiedCommerceDisplayed.postValue(false);
        this.timeZone = "";
    }

    public void setAppVersionCheckCallback(final AppVersionCheckCallback appVersionCheckCallback) {
        this.appVersionCheckCallback = appVersionCheckCallback;
    }

    public void setBaseViewTypeObserve(final LifecycleOwner owner, final Observer<BaseViewType> observer) {
        this.liveDataBaseViewType.observe(owner, observer);
    }

    public void setRestartCheckCallback(final RestartCheckCallback restartCheckCallback) {
        this.restartCheckCallback = restartCheckCallback;
    }

    public void setTermsUrlUpdateObserve(final LifecycleOwner owner, final Observer<Boolean> observer) {
        this.termsUrlUpdate.observe(owner, observer);
    }

    public void setWebsiteUrlString(final String websiteUrlString) {
        this.websiteUrlString = websiteUrlString;
    }

    /**
     * Called when no update is needed; does nothing if no AppVersionCheckCallback is registered.
     */
    public void skipUpdate() {
        if (this.appVersionCheckCallback != null) {
            this.appVersionCheckCallback.onUpdateNotRequired();
        }
    }

    /**
     * Queries subscription purchases through the billing client held by the application's
     * BillingClientLifecycle and hands the resulting list to onPurchasesQueried, which validates
     * each one with the server.
     */
    public void syncPurchases() {
        final c_2 billingClient = ((TRACRevApplication)this.getApplication()).getBillingClientLifecycle().getBillingClient();
        if (!billingClient.c()) {
            LogInstrumentation.e(MainViewModel.TAG, "syncPurchases: BillingClient is not ready");
        }
        LogUtil.d(MainViewModel.TAG, "syncPurchases: SUBS");
        final a_2 queryPurchasesParamsBuilder = new a_2(1);
        queryPurchasesParamsBuilder.d = "subs";
        billingClient.f(new v_2(queryPurchasesParamsBuilder), (billingResult, purchases) -> onPurchasesQueried(billingResult, purchases));
    }

    /**
     * Requests the terms of use and the privacy policy statements with one shared listener; each
     * success updates its URL and rebuilds the menu, so two successes rebuild it twice. Errors are
     * ignored and leave the previous URLs in place.
     */
    public void updateLegalStatement() {
        final GigyaLegalStatementsListener listener = new GigyaLegalStatementsListener() {
            @Override
            public void onError(final GigyaError gigyaError) {
            }

            @Override
            public void onSuccess(final GigyaHelper.ConsentType consentType, final String url) {
                MainViewModel.this.updateUrl(consentType, url);
                LogUtil.d(MainViewModel.TAG, "type = " + consentType.name() + " value = " + url);
            }
        };
        GigyaHelper.getShared().getLegalStatements(GigyaHelper.ConsentType.TERMS, listener);
        GigyaHelper.getShared().getLegalStatements(GigyaHelper.ConsentType.PRIVACY_POLICY, listener);
    }

    /**
     * Stores both flags and posts specifiedFlag to isSpecifiedCommerceDisplayed; the menu itself
     * changes only on a later createMenuItems call.
     */
    public void updateMenuControlFlags(final boolean inquiryFlag, final boolean specifiedFlag) {
        LogUtil.d(MainViewModel.TAG, "menu creation: updateMenuControl:");
        this.inquiryFlag = inquiryFlag;
        this.isSpecifiedCommerceDisplayed.postValue(specifiedFlag);
        this.specifiedFlag = specifiedFlag;
    }

    /**
     * Registered through setAppVersionCheckCallback and called only from skipUpdate.
     */
    public interface AppVersionCheckCallback
    {
        void onUpdateNotRequired();
    }

    /**
     * Registered through setRestartCheckCallback; checkMaintenance calls it for a maintenance
     * flag, a non-200 status, or a missing body while online.
     */
    public interface RestartCheckCallback
    {
        void onServerMaintenance();
    }
}
