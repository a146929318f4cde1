/*
 * Drives the subscription screen. It fetches the subscription status, system parameters and menu
 * flags from the backend, exposes the results as LiveData, and prepares the parameters for a store
 * purchase. The purchases and product details LiveData are shared with BillingClientLifecycle,
 * which updatePurchases and updateProductDetails ask to query. Each of the three status calls sets
 * a finished flag; when all three flags are set and no purchase is under way, the registered
 * ApiCallFinishedCallback runs, and clearApiCallFinishFlags resets the flags for the next round. A
 * purchase starts with getSubscriptionStatusBeforePurchase, which either posts a warning or goes
 * through buy1MonthSubscription and launchBillingFlow to post the finished parameters on buyEvent.
 */
package com.vallaria.tracrev.ui.billing;

import A0.f_2;
import A0.g_2;
import A0.h;
import A0.o_2;
import A0.p;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.IntDef;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.Purchase;
import com.google.common.collect.ImmutableList;
import com.vallaria.tracrev.R;
import com.vallaria.tracrev.TRACRevApplication;
import com.vallaria.tracrev.api.ApiClient;
import com.vallaria.tracrev.api.response.MenuControlResponse;
import com.vallaria.tracrev.api.response.SubscriptionStatusResponse;
import com.vallaria.tracrev.api.response.SystemParameterResponse;
import com.vallaria.tracrev.appdef.AppConfidentialData;
import com.vallaria.tracrev.billing.BillingClientLifecycle;
import com.vallaria.tracrev.billing.SingleLiveEvent;
import com.vallaria.tracrev.treasuredata.TDConst;
import com.vallaria.tracrev.util.BaseViewModel;
import com.vallaria.tracrev.util.LogUtil;

import app.util.StringFormatter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BillingViewModel extends BaseViewModel {
    private static final String TAG = BillingViewModel.class.getSimpleName();

    /**
     * checkUpgradeOrDowngrade returns these values as plain ints, and launchBillingFlow only tells
     * SAME_GRADE apart from the rest.
     */
    @IntDef({GradeCheckState.UP_GRADE, GradeCheckState.SAME_GRADE, GradeCheckState.DOWN_GRADE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface GradeCheckState {
        // ProductIdが異なる
        int DOWN_GRADE = -1;
        // ProductIdが同じ、またはProductIdなし
        int SAME_GRADE = 0;
        int UP_GRADE = 1;
    };

    /**
     * Each state carries the backend status string it matches. updateSubscriptionStatus compares
     * the response against these values, and any status without an entry, such as 2, maps to
     * Subscribed.
     */
    public enum SubscriptionState {
        None("0"), Subscribed("1"), Canceled("3");

        private final String value;

        SubscriptionState(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * These raw-typed fields are assigned once in the constructor from BillingClientLifecycle, so
     * this view model reads the same objects the lifecycle fills; unchecked casts recover
     * List<Purchase> and Map<String, p>.
     */
    private final MutableLiveData purchases;
    private final MutableLiveData productIdWithProductDetails;

    /**
     * While this is true, callbackIfAllApiCallsFinished holds back the finished callback even when
     * all three calls are done.
     */
    public boolean isPurchasing = false;

    // 購入フローを起動するためのパラメータ
    public final SingleLiveEvent<A0.j_2> buyEvent = new SingleLiveEvent<>();

    /**
     * Stays at 10 until getSystemParameter posts the server's free-use limit as a string.
     */
    public final MutableLiveData<String> freeUseLimitCount = new MutableLiveData<>("10");

    public final MutableLiveData<SubscriptionState> subscriptionState = new MutableLiveData<>(SubscriptionState.None);

    public final MutableLiveData<Boolean> showSubscriptionWarning = new MutableLiveData<>(Boolean.FALSE);
    public final MutableLiveData<Boolean> showPlanChangedWarning = new MutableLiveData<>(Boolean.FALSE);
    /**
     * Both fields are set before showSubscriptionWarning is posted, so an observer of that flag
     * reads the text and action parameter for the same case.
     */
    public String subscriptionWarningText = "";
    public String actionParameter = "";

    /**
     *  getSubscriptionStatusで取得したSubscriptionStatusResponseのsubscription_idです。
     */
    public String currentProductId = "";

    // システムパラメータから取得した、getSubscriptionStatus を Polling をする時間。
    public int subscriptionStatusRefreshTimeout = 30;

    /**
     * Completion flags for the three status calls. Each flag is set only on a usable response, so
     * a failed or empty response leaves it false and the callback does not run for that round.
     */
    private boolean isGetSystemParameterFinished = false;
    private boolean isGetSubscriptionStatusFinished = false;
    private boolean isGetMenuControlFlagsFinished = false;

    private ApiCallFinishedCallback apiCallFinishedCallback = null;

    public void setApiCallFinishedCallback(ApiCallFinishedCallback apiCallFinishedCallback) {
        this.apiCallFinishedCallback = apiCallFinishedCallback;
    }

    /**
     * The cast requires the Application to be a TRACRevApplication; with any other Application,
     * construction fails with ClassCastException.
     */
    public BillingViewModel(Application application) {
        super(application);

        TRACRevApplication tracRevApplication = (TRACRevApplication) application;

        // ライフサイクルにあるを購入、商品情報をコンストラクタでここに持ってくる。
        purchases = tracRevApplication.getBillingClientLifecycle().purchases;
        productIdWithProductDetails = tracRevApplication.getBillingClientLifecycle().productIdWithProductDetails;
    }


    /**
     * Holds the subscriptionStatus returned by the pre-purchase check; it stays empty until that
     * response arrives.
     */
    private  String subscriptionStatusPriorToPurchase = "";

    public String getSubscriptionStatusPriorToPurchase() {
        return subscriptionStatusPriorToPurchase;
    }
    /**
     * Checks the current subscription before buying. If the user is not subscribed (status 0), the
     * purchase starts at once. If the subscription was billed by a store other than the Play
     * Store, the different-store warning is posted instead. If it was billed by the Play Store,
     * the purchase also starts, and launchBillingFlow then uses the local purchases to decide
     * whether to replace one. A null body does nothing, and a network failure goes to onFail.
     */
    public void getSubscriptionStatusBeforePurchase() {

        // 既存の契約状況確認用
        HashMap<String, String> headerMap = StringFormatter.mapOf("Session-Key", AppConfidentialData.getInstance().getValue(AppConfidentialData.ConfidentialDataType.SESSION_KEY));
        Call<SubscriptionStatusResponse> call = ApiClient.getApiServiceWithSessionKeyRetry().getSubscriptionStatus(headerMap);
        call.enqueue(new Callback<SubscriptionStatusResponse>() {
            @Override
            public void onResponse(Call<SubscriptionStatusResponse> call, Response<SubscriptionStatusResponse> response) {
                SubscriptionStatusResponse subscriptionStatusResponse = response.body();

                if (subscriptionStatusResponse != null) {

                    subscriptionStatusPriorToPurchase = subscriptionStatusResponse.subscriptionStatus;

                    LogUtil.d(TAG, "isSubscribed is " + subscriptionStatusResponse.isSubscribed);

                    if (subscriptionStatusResponse.isSubscribed.equals("0")) {
                        buy1MonthSubscription();
                    } else {
                        LogUtil.d(TAG, "billing store " + subscriptionStatusResponse.billingStore);
                        // The store name must match exactly, including case, for the purchase to
                        // go ahead.
                        if (!subscriptionStatusResponse.billingStore.equals("Google Play Store")) {
                            LogUtil.d(TAG, "onQueryPurchasesResponse: different store");
                            subscriptionWarningText = getApplication().getString(R.string.billing_purchase_warning_different_store);
                            actionParameter = TDConst.actionParameter_different_store;
                            showSubscriptionWarning.postValue(Boolean.TRUE);

                        } else {
                            buy1MonthSubscription();
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<SubscriptionStatusResponse> call, Throwable t) {
                // ネットワークエラー時の処理
                onFail();
            }
        });
    }

    /**
     * 1ヶ月サブスクリプションを購入
     */
    public void buy1MonthSubscription() {

        // Product details must already be loaded through updateProductDetails. A null map throws
        // NullPointerException, while a missing one-month entry just skips the purchase.
        Map<String, p> productDetailsParamsMap = (Map<String, p>) productIdWithProductDetails.getValue();
        Objects.requireNonNull(productDetailsParamsMap);
        p productDetailsParams = productDetailsParamsMap.get("jp.co.yamahamotor.tracrev.1month_sub");
        if (productDetailsParams != null){
            // 1month 購入
            launchBillingFlow(productDetailsParams);
        }
    }

    /**
     * 購入
     */
    private void launchBillingFlow(p productDetailsParams) {

        // Offer Tokenの取得
        List offers = productDetailsParams.i;
        // Only the first offer's token is used, and an empty offer list makes get(0) throw.
        Objects.requireNonNull(offers);
        String offerToken = ((o_2) offers.get(0)).a;

        // Purchaseから過去イベントの ProductID を取得。
        List<Purchase> oldPurchases = (List<Purchase>) getPurchases().getValue();
        Objects.requireNonNull(oldPurchases);
        String oldProductId = null;
        String oldPurchaseToken = null;
        // Each purchase whose acknowledged flag is true, or absent, overwrites the old token and
        // product ID, so the last such purchase in the list wins. An empty list leaves both values
        // null, which selects the new-purchase branch below.
        for (Purchase purchase : oldPurchases){
            // 承認済みの購入のみ
            if (purchase.c.optBoolean("acknowledged", true)) {
                oldPurchaseToken = purchase.b();
                oldProductId = (String) purchase.a().get(0);
            }
        }

        // 過去イベントと今回 Purchase の ProductID を比較して アップグレード、ダウングレードを確認
        int upReplaceMode = checkUpgradeOrDowngrade(oldProductId, productDetailsParams.c);

        A.i_2 productDetailsParamsBuilder = new A.i_2(1, false);
        productDetailsParamsBuilder.d = productDetailsParams;

        if (productDetailsParams.a() != null){
            if (productDetailsParams.a().a != null) {
                productDetailsParamsBuilder.e = productDetailsParams.a().a;
            }
        }

        // TextUtils.isEmpty treats null as empty, so a missing or empty first-offer token stops
        // here with IllegalArgumentException before anything is posted.
        if (TextUtils.isEmpty(offerToken)) {
            throw new IllegalArgumentException("offerToken can not be empty");
        }
        productDetailsParamsBuilder.e = offerToken;
        if (((p) productDetailsParamsBuilder.d).i != null &&
                offerToken == null) {
            throw new NullPointerException(
                "offerToken is required for constructing ProductDetailsParams for subscriptions.");
        }

        // This list has one element, so only the selected product goes into the billing flow.
        ImmutableList<g_2> productDetailsParamsList = ImmutableList.of(
                new g_2(
                        productDetailsParamsBuilder
                ));

        // 購入リクエストに使用されるアカウント識別子。
        String accountIdentifiers = AppConfidentialData.getInstance().getValue(AppConfidentialData.ConfidentialDataType.UUID);

        A0.j_2 billingFlowParams;
        // When no acknowledged purchase was found, or the old product equals the new one, default
        // update parameters are used; only a different product with an old token takes the
        // replacement branch. For example, if the old ID equals the new ID,
        // checkUpgradeOrDowngrade returns SAME_GRADE and this first branch runs even though a
        // token exists.
        if (oldPurchaseToken == null || upReplaceMode == GradeCheckState.SAME_GRADE) {
            f_2 billingFlowParamsBuilder = new f_2(0);
            h defaultUpdateParams = new h();
            defaultUpdateParams.b = 0;
            defaultUpdateParams.a = true;
            billingFlowParamsBuilder.f = defaultUpdateParams;
            billingFlowParamsBuilder.e = new ArrayList<>(productDetailsParamsList);
            // userデバイスのapplication-specified identifier.
            billingFlowParamsBuilder.d = accountIdentifiers;
            billingFlowParams = billingFlowParamsBuilder.h();
        }
        else {

            f_2 billingFlowParamsBuilder = new f_2(0);
            h defaultUpdateParams = new h();
            defaultUpdateParams.b = 0;
            defaultUpdateParams.a = true;
            billingFlowParamsBuilder.f = defaultUpdateParams;
            billingFlowParamsBuilder.e = new ArrayList<>(productDetailsParamsList);

            // 旧購入のトークンか外部取引IDのどちらか一方が必要
            boolean hasOldPurchaseInfo = !TextUtils.isEmpty(oldPurchaseToken) || !TextUtils.isEmpty(null);
            boolean noExternalTransactionId = TextUtils.isEmpty(null);
            // In this branch oldPurchaseToken is non-null, so both checks depend only on whether
            // it is empty: an empty token throws at the second check, and a non-empty one passes
            // both.
            if (hasOldPurchaseInfo && !noExternalTransactionId) {
                throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
            }
            if (!hasOldPurchaseInfo && noExternalTransactionId) {
                throw new IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.");
            }

            // 旧購入のトークンで置き換え
            A0.i_2 subscriptionUpdateParamsBuilder = new A0.i_2();
            // The replacement parameters carry the old purchase token and the mode value set here,
            // and they replace the default parameters assigned above.
            subscriptionUpdateParamsBuilder.b = oldPurchaseToken;
            subscriptionUpdateParamsBuilder.a = 6;
            h subscriptionUpdateParams = new h();
            subscriptionUpdateParams.c = subscriptionUpdateParamsBuilder.b;
            subscriptionUpdateParams.b = subscriptionUpdateParamsBuilder.a;
            billingFlowParamsBuilder.f = subscriptionUpdateParams;
            // ユーザーデバイス上のアプリケーション固有の識別子。
            billingFlowParamsBuilder.d = accountIdentifiers;
            billingFlowParams = billingFlowParamsBuilder.h();
        }

        // fire buy event
        buyEvent.postValue(billingFlowParams);
    }

    /**
     * Returns SAME_GRADE when either ID is null or both are equal, and DOWN_GRADE for any other
     * pair. For example, null with any ID gives SAME_GRADE, and two different IDs give DOWN_GRADE.
     */
    private int checkUpgradeOrDowngrade(String oldProductId, String newProductId) {
        if (oldProductId == null
                || newProductId == null){
            return GradeCheckState.SAME_GRADE;
        } else {
            return oldProductId.equals(newProductId) ? GradeCheckState.SAME_GRADE : GradeCheckState.DOWN_GRADE;
        }
    }

    /**
     * Holds the last successful getSubscriptionStatus body. It stays null until one arrives and is
     * not reset by clearApiCallFinishFlags.
     */
    private SubscriptionStatusResponse latestSubscriptionStatus;
    public SubscriptionStatusResponse getLatestSubscriptionStatus() {
        return latestSubscriptionStatus;
    }
    public void setLatestSubscriptionStatus(SubscriptionStatusResponse latestSubscriptionStatus) {
        this.latestSubscriptionStatus = latestSubscriptionStatus;
    }

    /**
     * 購入情報の更新
     */
    public void updatePurchases() {
        BillingClientLifecycle.getInstance(getApplication()).queryPurchases();
    }


    /**
     * 商品情報の取得
     */
    public void updateProductDetails() {
        BillingClientLifecycle.getInstance(getApplication()).queryProductDetails();
    }

    public MutableLiveData<List<Purchase>> getPurchases() {
        return purchases;
    }
    public MutableLiveData<Map> getProductIdWithProductDetails() {
        return productIdWithProductDetails;
    }

    /**
     * Maps the status string: 0 posts None, 3 posts Canceled, and anything else, including 1 or an
     * unknown value, posts Subscribed. A null status throws NullPointerException.
     */
    private void updateSubscriptionStatus(SubscriptionStatusResponse subscriptionStatusResponse) {
        LogUtil.d(TAG, "updateSubscriptionStatus: subscriptionStatus " + subscriptionStatusResponse.subscriptionStatus);
        if (subscriptionStatusResponse.subscriptionStatus.equals(SubscriptionState.None.getValue())) {
            subscriptionState.postValue(SubscriptionState.None);
        } else if (subscriptionStatusResponse.subscriptionStatus.equals(SubscriptionState.Canceled.getValue())) {
            subscriptionState.postValue(SubscriptionState.Canceled);
        } else {
            subscriptionState.postValue(SubscriptionState.Subscribed);
        }
    }

    /**
     * サブスクリプションステータスを取得するAPIのコール
     */
    public void getSubscriptionStatus(HashMap<String, String> headerMap) {
        // For a non-null body, stores the response, copies subscriptionId into currentProductId
        // and posts the state before marking this call finished. Retrofit gives a null body for an
        // error status, which leaves the flag false.
        Call<SubscriptionStatusResponse> call = ApiClient.getApiServiceWithSessionKeyRetry().getSubscriptionStatus(headerMap);
        call.enqueue(new Callback<SubscriptionStatusResponse>() {
            @Override
            public void onResponse(Call<SubscriptionStatusResponse> call, Response<SubscriptionStatusResponse> response) {
                SubscriptionStatusResponse subscriptionStatusResponse = response.body();
                if(subscriptionStatusResponse != null) {
                    setLatestSubscriptionStatus(subscriptionStatusResponse);

                    currentProductId = subscriptionStatusResponse.subscriptionId;

                    updateSubscriptionStatus(subscriptionStatusResponse);

                    isGetSubscriptionStatusFinished = true;
                    callbackIfAllApiCallsFinished();
                }
            }

            @Override
            public void onFailure(Call<SubscriptionStatusResponse> call, Throwable t) {
                // ネットワークエラー時の処理
                onFail();
            }
        });
    }

    /**
     * システムパラメータを取得するAPIのコール
     */
    public void getSystemParameter(HashMap<String, String> headerMap) {
        Call<SystemParameterResponse> call = ApiClient.getApiServiceWithSessionKeyRetry().getSystemParameter(headerMap);
        call.enqueue(new Callback<SystemParameterResponse>() {
            @Override
            public void onResponse(Call<SystemParameterResponse> call, Response<SystemParameterResponse> response) {
                SystemParameterResponse systemParameterResponse = response.body();
                if(systemParameterResponse != null) {
                    // The free-use count is posted as text, for example 5 becomes "5", and the
                    // polling timeout replaces the default of 30.
                    freeUseLimitCount.postValue(String.valueOf(systemParameterResponse.driveRecordFreeUseLimitCnt));

                    subscriptionStatusRefreshTimeout = systemParameterResponse.subscriptionStatusRefreshTimeout;

                    isGetSystemParameterFinished = true;
                    callbackIfAllApiCallsFinished();
                }
            }

            @Override
            public void onFailure(Call<SystemParameterResponse> call, Throwable t) {
                // ネットワークエラー時の処理
                onFail();
            }
        });
    }

    /**
     * flagUpdater receives true only when specifiedCommerceDispFlg is exactly 1. Any non-200
     * status or null body leaves the flag unset and the updater is not called.
     */
    public void getMenuControlFlags(HashMap<String, String> headerMap, HashMap<String, String> paramMap, Consumer<Boolean> flagUpdater) {

        Call<MenuControlResponse> call = ApiClient.getApiServiceWithSessionKeyRetry().getMenuControl(headerMap, paramMap);
        call.enqueue(new Callback<MenuControlResponse>() {
            @Override
            public void onResponse(Call<MenuControlResponse> call, Response<MenuControlResponse> response) {
                if (response.code() == HttpURLConnection.HTTP_OK){
                    MenuControlResponse menuControlResponse = response.body();
                    if (menuControlResponse != null) {
                        flagUpdater.accept(menuControlResponse.specifiedCommerceDispFlg.equals("1"));

                        isGetMenuControlFlagsFinished = true;
                        callbackIfAllApiCallsFinished();
                    }

                }
            }

            @Override
            public void onFailure(Call<MenuControlResponse> call, Throwable t) {
                // ネットワークエラー時の処理
                onFail();
            }
        });
    }

    /**
     * Runs after each successful call, so the callback fires on whichever of the three finishes
     * last. If isPurchasing is true at that moment, the callback is skipped and this class does
     * not retry it.
     */
    private void callbackIfAllApiCallsFinished() {
        if (isAllApiCallsFinished()) {
            // 購入処理中は通知しない
            if (!isPurchasing && apiCallFinishedCallback != null) {
                apiCallFinishedCallback.onApiCallFinished();
            }
        }
    }

    private boolean isAllApiCallsFinished() {
        return isGetMenuControlFlagsFinished && isGetSubscriptionStatusFinished && isGetSystemParameterFinished;
    }

    /**
     * APIの呼び出し成功判定をリセットするメソッド.
     */
    public void clearApiCallFinishFlags() {

        // Call this before starting a new round of the three calls; otherwise flags left set from
        // the previous round let the first new response trigger the callback immediately.
        isGetSystemParameterFinished = false;
        isGetSubscriptionStatusFinished = false;
        isGetMenuControlFlagsFinished = false;
    }

    /**
     * APIコール後のコールバック.
     */
    public interface ApiCallFinishedCallback {

        /**
         * すべてのAPIコールが成功したときに呼び出されるコールバック.
         */
        void onApiCallFinished();

    }
}
