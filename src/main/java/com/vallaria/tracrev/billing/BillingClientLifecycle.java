/*
 * Connects the app to Google Play Billing through a process-wide singleton driven by a lifecycle
 * owner: ON_CREATE builds a client with this object registered as its listener, and ON_DESTROY
 * tears it down. When setup reports response code 0, it requests product details and subscription
 * purchases, and the response callbacks publish the results through the two MutableLiveData
 * fields. A purchase update with code 0 is posted, and each unacknowledged, non-pending purchase
 * is acknowledged, followed by a purchase re-query three seconds later. Every other update code
 * fires the cancel callback. The setup, acknowledge and cancel callbacks are optional, and each
 * field holds one at a time.
 */
package com.vallaria.tracrev.billing;

import A0.K;
import A0.N_2;
import A0.P_2;
import A0.a_2;
import A0.b_2;
import A0.c_2;
import A0.d_2;
import A0.e_2;
import A0.j_2;
import A0.k_2;
import A0.p;
import A0.q_2;
import A0.r_2;
import A0.s_2;
import A0.t_2;
import A0.u_2;
import A0.v_2;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.Purchase;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.UnmodifiableListIterator;
import com.google.android.gms.internal.play_billing.C_2;
import com.google.android.gms.internal.play_billing.R1_2;
import com.google.android.gms.internal.play_billing.S1_2;
import com.google.android.gms.internal.play_billing.U1_2;
import com.google.android.gms.internal.play_billing.V1_2;
import com.google.android.gms.internal.play_billing.W1;
import com.google.android.gms.internal.play_billing.g2_2;
import com.google.android.gms.internal.play_billing.h1_2;
import com.google.android.gms.internal.play_billing.p0_2;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;
import com.vallaria.tracrev.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 *
 * Google Play ビリングライブラリとの連携
 */
@Instrumented
public class BillingClientLifecycle implements LifecycleEventObserver,
        s_2,
        e_2,
        q_2,
        r_2

{
    /**
     * Only its size is read, as the expected count in onProductDetailsResponse (1 here). The
     * product details request in queryProductDetails is built separately, so adding an ID here
     * raises the expected count without changing what is requested.
     */
    @SuppressWarnings("SpellCheckingInspection")
    private static final List<String> LIST_OF_DETAILS =
            Collections.unmodifiableList(new ArrayList<String>() {
                {
                    add(BillingConst.ONE_MONTH_PRODUCT_ID);
                }
            });

    private static final String TAG = BillingClientLifecycle.class.getSimpleName();

    // BillingClient lifecycle-aware
    @SuppressWarnings("CanBeFinal")
    private c_2 billingClient;
    /**
     * Captured by the first getInstance call; later calls with another Application return the same
     * instance and do not replace it.
     */
    private final Application app;

    //購入に成功したときのコールバックインターフェース
    private AcknowledgePurchaseCallback acknowledgePurchaseCallback = null;
    //購入処理のキャンセル時のコールバックインターフェース
    private CancelPurchaseCallback cancelPurchaseCallback = null;

    //BillingClientのセットアップが完了したことをクラス外に返却するためのコールバックラッパ
    private BillingClientSetupListener billingClientSetupListener = null;

    // Purchase
    public final MutableLiveData<List<Purchase>> purchases = new MutableLiveData<>();
    /**
     * Product details keyed by each result's c value. It is replaced wholesale on every code-0
     * response, and set to an empty map when that response carries a null list.
     */
    public final MutableLiveData<Map<String, p>> productIdWithProductDetails = new MutableLiveData<>();

    /**
     * コンストラクタ
     *
     * @param app アプリケーション
     */
    private BillingClientLifecycle(Application app){
        this.app = app;
    }

    // For singleton instantiation
    @SuppressWarnings("CanBeFinal")
    private static volatile BillingClientLifecycle INSTANCE;

    /**
     * Returns an instance of this class object
     *
     * @param application アプリケーション
     * @return インスタンス
     */
    public static BillingClientLifecycle getInstance(Application application) {
        // Double-checked locking on the volatile INSTANCE: the outer check skips the lock once the
        // instance exists, and the inner check stops two threads from both constructing one.
        if (null == INSTANCE) {
            synchronized (BillingClientLifecycle.class) {
                if (null == INSTANCE) {
                    INSTANCE = new BillingClientLifecycle(application);
                }
            }
        }
        return INSTANCE;
    }

    //購入したときに実行するコールバックIFをセットするメソッド
    public void setAcknowledgePurchaseCallback(AcknowledgePurchaseCallback acknowledgePurchaseCallback) {
        // Replaces any earlier callback; null switches the notification off, since
        // handleAcknowledgeResult checks for null.
        this.acknowledgePurchaseCallback = acknowledgePurchaseCallback;
    }

    //BillingClientのセットアップが完了したことをクラス外に返却するためのコールバックをセットするメソッド
    public void setBillingClientSetupListener(BillingClientSetupListener billingClientSetupListener) {
        // Replaces any earlier listener; onBillingSetupFinished skips a null one.
        this.billingClientSetupListener = billingClientSetupListener;
    }

    /**
     * 設定処理時のリスナー
     */
    public interface BillingClientSetupListener {
        void onBillingSetupFinished();
    }

    /**
     * Google Play 購入した後の購入確認時のコールバックインターフェース
     */
    public interface AcknowledgePurchaseCallback {
        void onAcknowledgePurchase();
    }

    //キャンセル処理時のコールバックをセットするためのメソッド
    public void setCancelPurchaseCallback(CancelPurchaseCallback cancelPurchaseCallback) {
        // Replaces any earlier callback; every failure branch of onPurchasesUpdated checks it for
        // null before calling.
        this.cancelPurchaseCallback = cancelPurchaseCallback;
    }

    /**
     * キャンセル時のコールバックインターフェース
     */
    public interface CancelPurchaseCallback {
        void onCancelPurchase();
    }

    /**
     * リスナーの実装 ライフサイクルのイベント時のハンドリング
     */
    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Only ON_CREATE and ON_DESTROY are handled; every other event leaves the switch without
        // action.
        switch (event) {
            case ON_CREATE:
                create();
                break;
            case ON_DESTROY:
                destroy();
                break;
        }
    }

    /**
     * 対象の画面の生成（onCreate）処理
     */
    public void create() {
        LogUtil.d(TAG, "ON_CREATE");
        Application app = this.app;
        // Sets builder fields c and b directly. The three checks below throw
        // IllegalArgumentException if app, c or b is null.
        b_2 builder = new b_2(app);
        builder.c = this;
        builder.b = new v2.e_2(1);
        if (app == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        if (builder.c == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        if (builder.b == null) {
            throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
        }
        ((v2.e_2) builder.b).getClass();
        // BillingClientの生成
        d_2 client;
        // c was set to this just above, so the client is built with this object as the listener
        // argument. a() decides whether K or d_2 is constructed; K is assignable to d_2, as the
        // shared variable shows.
        if (builder.c != null) {
            v2.e_2 pendingPurchasesParams = (v2.e_2) builder.b;
            BillingClientLifecycle listener = (BillingClientLifecycle) builder.c;
            if (builder.a()) {
                client = new K(pendingPurchasesParams, app, listener);
            } else {
                client = new d_2(pendingPurchasesParams, app, listener);
            }
        } else {
            v2.e_2 pendingPurchasesParams = (v2.e_2) builder.b;
            if (builder.a()) {
                client = new K(pendingPurchasesParams, app);
            } else {
                client = new d_2(pendingPurchasesParams, app);
            }
        }
        // Stored before the conditional so destroy and the query methods see the new client. A
        // second create replaces the field without calling anything on the previous client.
        billingClient = client;
        // g is called with this object only when c() returns false.
        if (!client.c()) {
            LogUtil.d(TAG, "BillingClient: Start connection...");
            billingClient.g(this);
        }
    }

    /**
     * 対象の画面の破棄（onDestroy）処理
     */
    public void destroy() {
        LogUtil.d(TAG, "ON_DESTROY");
        // Requires create to have run first, since billingClient is read without a null check; b()
        // is called only when c() is true.
        if (billingClient.c()) {
            LogUtil.d(TAG, "BillingClient can only be used once -- closing connection");
            // BillingClient can only be used once.
            // After calling endConnection(), we must create a new BillingClient.
            billingClient.b();
        }
    }

    /**
     * BillingClientのセットアップ完了時に呼び出される処理です。
     *
     * OKステータスを受け取ったときにサブスクリプション商品データを問合せし、
     * 過去の購入状況を問合せした後、セットアップ完了リスナーを呼び出します。
     *
     */
    @Override
    public void onBillingSetupFinished(k_2 billingResult) {
        // Only code 0 is acted on; any other code is just logged, so no queries are sent and the
        // setup listener is not notified.
        int responseCode = billingResult.a;
        String debugMessage = billingResult.b;
        LogUtil.d(TAG, "onBillingSetupFinished: " + responseCode + " " + debugMessage);
        if (responseCode == 0) {
            queryProductDetails();
            queryPurchases();

            // The listener runs right after both requests are issued; nothing here waits for their
            // responses, so the LiveData fields may not be filled yet.
            if (billingClientSetupListener != null) {
                billingClientSetupListener.onBillingSetupFinished();
            }
        }
    }

    /**
     * ユーザーの切断処理
     */
    @Override
    public void onBillingServiceDisconnected() {
        // Only logs; nothing in this class reconnects the client afterwards.
        LogUtil.d(TAG, "onBillingServiceDisconnected");
    }

    /**
     * 購入品の取得処理要求を出すメソッド
     * サブスクリプションアイテムの取得を指定しています。
     * コールバックとして　onQueryPurchasesResponsを指定しています。
     */
    public void queryPurchases() {
        // The c() check only logs; the request below is still sent through f.
        if (!billingClient.c()) {
            LogInstrumentation.e(TAG, "queryPurchases: BillingClient is not ready");
        }

        /**
         * サブスクアイテムの購読済み一覧
         */
        LogUtil.d(TAG, "queryPurchases: SUBS");
        // Only the "subs" product type is requested here, so the list handed to processPurchases
        // through onQueryPurchasesResponse covers subscriptions.
        a_2 params = new a_2(1);
        params.d = "subs";
        billingClient.f(new v_2(params), this);
    }

    /**
     * 購入品の商品情報の取得処理要求を出すメソッド
     * サブスクリプションアイテムの取得を指定しています。
     * コールバックとして　onProductDetailREspons を指定しています。
     */
    public void queryProductDetails() {
        LogUtil.d(TAG, "queryProductDetails");
        // 商品詳細の取得がサポートされているかの確認
        d_2 clientImpl = (d_2) billingClient;
        k_2 result;
        // Picks a P_2 result from c() and the q flag, then reports it through the client. When c()
        // is false, v is called for a non-zero result code a and x otherwise. When c() is true, a
        // failure payload goes to m for a non-zero code and a success payload goes to n otherwise.
        if (!clientImpl.c()) {
            result = P_2.k;
            if (result.a != 0) {
                clientImpl.v(2, 5, result);
            } else {
                clientImpl.x(5);
            }
        } else {
            k_2 okResult = P_2.a;
            if (clientImpl.q) {
                result = P_2.j;
            } else {
                result = P_2.p;
            }
            int resultCode = result.a;
            S1_2 failureLog = null;
            U1_2 successLog = null;
            // Builds a nested message from the result's code a and message b plus fixed constants.
            // If any builder step throws, the catch logs it, failureLog stays null, and m is
            // called with null.
            if (resultCode != 0) {
                int loggerFlag = N_2.a;
                try {
                    R1_2 logBuilder = S1_2.r();
                    V1_2 resultBuilder = W1.r();
                    resultBuilder.e(result.a);
                    String debugMessage = result.b;
                    resultBuilder.d();
                    W1.o((W1) resultBuilder.d, debugMessage);
                    resultBuilder.f(20);
                    logBuilder.e(resultBuilder);
                    logBuilder.f(5);
                    h1_2 detailsBuilder = g2_2.o();
                    detailsBuilder.d();
                    g2_2.n((g2_2) detailsBuilder.d, 10);
                    g2_2 details = (g2_2) detailsBuilder.b();
                    logBuilder.d();
                    S1_2.p((S1_2) logBuilder.d, details);
                    failureLog = (S1_2) logBuilder.b();
                } catch (Exception e) {
                    p0_2.g("BillingLogger", "Unable to create logging payload", e);
                }
                clientImpl.m(failureLog);
            } else {
                // Same pattern without a result code: the built payload, or null if building
                // threw, is passed to n.
                int loggerFlag = N_2.a;
                try {
                    h1_2 logBuilder = U1_2.q();
                    logBuilder.d();
                    U1_2.p((U1_2) logBuilder.d, 5);
                    h1_2 detailsBuilder = g2_2.o();
                    detailsBuilder.d();
                    g2_2.n((g2_2) detailsBuilder.d, 10);
                    g2_2 details = (g2_2) detailsBuilder.b();
                    logBuilder.d();
                    U1_2.n((U1_2) logBuilder.d, details);
                    successLog = (U1_2) logBuilder.b();
                } catch (Exception e) {
                    p0_2.g("BillingLogger", "Unable to create logging payload", e);
                }
                clientImpl.n(successLog);
            }
        }
        // result is only logged; the request below is sent whatever it holds.
        LogUtil.d(TAG, "result=" + result);

        A1.j_2 paramsBuilder = new A1.j_2(1);
        // The list always holds exactly one t_2, so the empty-list check passes.
        ImmutableList<t_2> productList = ImmutableList.of(new t_2());
        if (productList.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        HashSet<String> productTypes = new HashSet<>();
        UnmodifiableListIterator<t_2> iterator = productList.listIterator(0);
        while (iterator.hasNext()) {
            ((t_2) iterator.next()).getClass();
            // Every entry adds the same "subs" string, so the set never grows past one and the
            // same-type check does not throw.
            productTypes.add("subs");
        }
        if (productTypes.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        // Assignment inside the condition: d receives C_2.p of the list, and a null result throws
        // before the request is built.
        if ((paramsBuilder.d = C_2.p(productList)) == null) {
            throw new IllegalArgumentException("Product list must be set to a non empty list.");
        }
        u_2 params = new u_2(paramsBuilder);
        //結果はonProductDetailsResponseに渡される
        billingClient.e(params, this);
    }

    /**
     *
     * 商品詳細を問い合わせた結果を受けとるコールバック関数です。
     * 引数のproductDetailsListから商品詳細を取得して、プロダクトIDとプロダクトデータの紐づけを行っています。
     *
     */
    @Override
    public void onProductDetailsResponse(k_2 billingResult, List<p> productDetailsList) {
        LogUtil.d(TAG, "responseCode=" + billingResult.a);
        LogUtil.d(TAG, "msg=" + billingResult.b);
        LogUtil.d(TAG, "productDetailsList=" + productDetailsList);

        int responseCode = billingResult.a;
        String debugMessage = billingResult.b;
        // Only code 0 changes state; every other code just logs and leaves
        // productIdWithProductDetails as it was.
        switch (responseCode) {
            case 0: // OK
                int expectedSkuDetailsCount = LIST_OF_DETAILS.size();
                // A null list posts an empty map, so observers see no products rather than keeping
                // the previous map.
                if (productDetailsList == null) {
                    productIdWithProductDetails.postValue(Collections.emptyMap());
                    LogInstrumentation.e(TAG, "onSkuDetailsResponse: "
                            + "Expected " + expectedSkuDetailsCount + ", "
                            + "Found null ProductDetails. Check to see if the SKUs you requested are correctly published "
                            + "in the Google Play Console.");
                } else {

                    //productDetailListから取得したプロダクトIDとのMAPを作るためのMap
                    Map<String, p> newSkuDetailsMap =
                            new HashMap<>();
                    // A repeated product ID overwrites the earlier entry, so the map can be
                    // smaller than the list.
                    for (p productDetails : productDetailsList) {
                        LogUtil.d(TAG, "productId: "+productDetails.c);
                        //Google playから取得したプロダクトID
                        String productIdFromPlay = productDetails.c;

                        newSkuDetailsMap.put(productIdFromPlay, productDetails);
                    }
                    productIdWithProductDetails.postValue(newSkuDetailsMap);
                    int productDetailsCount = newSkuDetailsMap.size();
                    // The count only chooses the log level. With one expected ID, exactly 1 mapped
                    // entry logs at info level, and 0 or 2 or more log an error. The map is posted
                    // in every case.
                    if (productDetailsCount == expectedSkuDetailsCount) {
                        LogInstrumentation.i(TAG, "onProductDetailsResponse: Found " + productDetailsCount + " productDetailsCount");
                    } else {
                        LogInstrumentation.e(TAG, "onProductDetailsResponse: "
                                + "Expected " + expectedSkuDetailsCount + ", "
                                + "Found " + productDetailsCount + " SkuDetails. "
                                + "Check to see if the ProductIDs you requested are correctly published "
                                + "in the Google Play Console.");
                    }
                }
                break;
            case -1: // SERVICE_DISCONNECTED
            case 2: // SERVICE_UNAVAILABLE
            case 3: // BILLING_UNAVAILABLE
            case 4: // ITEM_UNAVAILABLE
            case 5: // DEVELOPER_ERROR
            case 6: // ERROR
                LogUtil.d(TAG, "onProductDetailsResponse: " + responseCode + " " + debugMessage);
                break;
            case 1: // USER_CANCELED
                LogUtil.d(TAG, "onProductDetailsResponse: " + responseCode + " " + debugMessage);
                break;
            // These response codes are not expected.
            case -2: // FEATURE_NOT_SUPPORTED
            case 7: // ITEM_ALREADY_OWNED
            case 8: // ITEM_NOT_OWNED
            default:
                LogUtil.d(TAG, "onProductDetailsResponse: " + responseCode + " " + debugMessage);
        }
    }

    /**
     * 購入のアップデートを受け取るコールバック
     * 購入のフローを次のステートに移行します。
     */
    @Override
    public void onPurchasesUpdated(k_2 billingResult, List<Purchase> purchases) {
        // A null result is logged with Log.wtf and returns before any state change or callback.
        if (billingResult == null) {
            Log.wtf(TAG, "onPurchasesUpdated: null BillingResult");
            return;
        }

        int responseCode = billingResult.a;
        String debugMessage = billingResult.b;
        LogUtil.d(TAG, "onPurchasesUpdated: " + responseCode + " " + debugMessage);
        switch (responseCode) {
            // With code 0 and a null list, null is still posted to purchases, but nothing is
            // acknowledged and no re-query is scheduled.
            case 0: // OK
                //購入済みのアイテム一覧が渡されている
                if (purchases == null) {
                    LogUtil.d(TAG, "onPurchasesUpdated: null purchase list");
                    processPurchases(null);
                } else {
                    // processPurchases posts the list first, then acknowledgeWhenPurchased sends
                    // acknowledgements and schedules the re-query.
                    processPurchases(purchases);
                    acknowledgeWhenPurchased(purchases);
                }

                break;

            // Every non-zero code ends in the cancel callback: user cancel, already owned,
            // developer error and any other. They differ only in how they are logged, and the
            // default branch logs nothing.
            case 1: // USER_CANCELED
                LogUtil.i(TAG, "onPurchasesUpdated: User canceled the purchase");
                if (null != this.cancelPurchaseCallback) {
                    this.cancelPurchaseCallback.onCancelPurchase();
                }
                break;

            case 7: // ITEM_ALREADY_OWNED
                LogUtil.i(TAG, "onPurchasesUpdated: The user already owns this item");
                if (null != this.cancelPurchaseCallback) {
                    this.cancelPurchaseCallback.onCancelPurchase();
                }
                break;

            case 5: // DEVELOPER_ERROR
                LogUtil.e(TAG, "onPurchasesUpdated: "
                        + "Developer error means that Google Play "
                        + "does not recognize the configuration. "
                        + "If you are just getting started, "
                        + "make sure you have configured the application correctly in the "
                        + "Google Play Console. The SKU product ID must match and the APK "
                        + "you are using must be signed with release keys.");

                if (null != this.cancelPurchaseCallback) {
                    this.cancelPurchaseCallback.onCancelPurchase();
                }
                break;

            case -2: // FEATURE_NOT_SUPPORTED
            case 8: // ITEM_NOT_OWNED
            default:
                if (null != this.cancelPurchaseCallback) {
                    this.cancelPurchaseCallback.onCancelPurchase();
                }
                break;
        }
    }

    /**
     * 購入品取得時のコールバック
     * 取得した購入品のリストを保持させる。
     */
    @Override
    public void onQueryPurchasesResponse(k_2 billingResult, List<Purchase> list) {
        // billingResult is not inspected: the list, even null, is processed whatever the response
        // code.
        processPurchases(list);
    }

    /**
     * Purchaseの状態確認ステップ
     * @param purchaseList:購入情報
     */
    private void processPurchases(List<Purchase> purchaseList) {
        //購入アイテム数のログ出力
        if (purchaseList != null) {
            LogUtil.i(TAG, "processPurchases: " + purchaseList.size() + " purchase(s)");
        } else {
            LogUtil.i(TAG, "processPurchases: with no purchases");
        }

        // isUnchangedPurchaseList returns false for every input, so this return is not taken and
        // each call posts the list.
        if (isUnchangedPurchaseList(purchaseList)) {
            LogUtil.i(TAG, "processPurchases: Purchase list has not changed");
            return;
        }

        // postValue delivers on the main thread; if it is called twice before delivery, observers
        // receive only the later list.
        purchases.postValue(purchaseList);

        if (purchaseList != null) {
            logAcknowledgementStatus(purchaseList);
        }
    }

    // Check whether the purchase list is unchanged (always false)
    private boolean isUnchangedPurchaseList(List<Purchase> purchases) {
        return false;
    }

    // Check whether purchases are acknowledged and log the result.
  private void logAcknowledgementStatus(List<Purchase> purchases) {
    int ack_yes = 0;
    int ack_no = 0;
    for (Purchase purchase : purchases) {
        // A purchase whose data lacks an "acknowledged" entry defaults to true and is counted as
        // acknowledged.
        boolean isAcknowledged = purchase.c.optBoolean("acknowledged", true);
        if (isAcknowledged) {
            ack_yes++;
        } else {
            ack_no++;
        }
    }
    LogUtil.d(TAG, "logAcknowledgementStatus: acknowledged=" + ack_yes
            + " unacknowledged=" + ack_no);
}

    //保留中でなく未承認の購入を承認する
    private void acknowledgeWhenPurchased(List<Purchase> purchases) {
        // Acknowledge requests go out one per qualifying purchase without waiting for each other.
        // The delayed re-query after the loop is scheduled on the main looper even when no
        // purchase needed acknowledging.
        for (Purchase purchase: purchases) {
            LogUtil.d(TAG,"purchase=" + purchase);
            // JSON上の purchaseState 4 は保留中
            int purchaseState = purchase.c.optInt("purchaseState", 1);
            boolean isAcknowledged = purchase.c.optBoolean("acknowledged", true);
            if (purchaseState != 4 && !isAcknowledged){
                acknowledgePurchase(purchase.b());
            }
        }

        //確認のため3秒後に購入情報を再取得する
        new Handler(Looper.getMainLooper()).postDelayed(() -> queryPurchases(), 3000L);
    }

    public void acknowledgePurchase(String purchaseToken) {
        LogUtil.d(TAG,"acknowledgePurchase");
        // A null token throws IllegalArgumentException before any request;
        // acknowledgeWhenPurchased passes each purchase's b() value here.
        if (null == purchaseToken) {
            throw new IllegalArgumentException("Purchase token must be set");
        }

        //アカウントとアイテムの紐づけをするメソッド
        a_2 params = new a_2(0);
        params.d = purchaseToken;
        // The lambda passed to a forwards the response's a and b fields to
        // handleAcknowledgeResult.
        billingClient.a(params,
                billingResult -> handleAcknowledgeResult(billingResult.a, billingResult.b));

    }

    /**
     * Purchase の処理が終わったときにコールバック処理で実行するメソッド
     * @param responseCode 結果
     * @param debugMessage デバッグメッセージ
     */
    private void handleAcknowledgeResult(int responseCode, String debugMessage) {
        LogUtil.d(TAG, "acknowledgePurchase: responseCode=" + responseCode
                + " " + debugMessage);
        // Non-zero codes are only logged. The callback runs once for each code-0 result, so
        // acknowledging several purchases can fire it several times.
        if (null != acknowledgePurchaseCallback
                && responseCode == 0) {
            acknowledgePurchaseCallback.onAcknowledgePurchase();
        }
    }

    /**
     * Null until create has run; each create replaces it with a new client.
     */
    public c_2 getBillingClient() {
        return billingClient;
    }

    public int launchBillingFlow(@SuppressWarnings("SameParameterValue") Activity activity, app.dispatch.BillingFlowParams params) {
        // The c() check only logs; d is still called, and its result code a is returned to the
        // caller unchanged.
        if (!billingClient.c()) {
            LogInstrumentation.e(TAG, "launchBillingFlow: BillingClient is not ready");
        }
        k_2 billingResult = billingClient.d(activity, params);
        int responseCode = billingResult.a;
        String debugMessage = billingResult.b;
        LogUtil.d(TAG, "launchBillingFlow: BillingResponse " + responseCode + " " + debugMessage);
        return responseCode;
    }
}
