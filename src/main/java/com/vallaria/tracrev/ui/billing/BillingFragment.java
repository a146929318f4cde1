/*
 * Drives the subscription screen: it shows whether the user has no plan, an active monthly plan or
 * a canceled one, starts the monthly purchase, and offers cancel, restore and legal-document
 * actions. State arrives as LiveData from a fragment-scoped BillingViewModel and the
 * activity-scoped MainViewModel, and setupObserver routes each value to a UI method, while
 * updateArticle refetches server state on resume, on refresh and during polling. A purchase click
 * sets isPurchasing and records the prior server status; applyBuyEvent then launches the billing
 * flow, and the acknowledge callback starts a poll that runs until the status differs from that
 * baseline or a timeout fires. One shared loading dialog covers each fetch and is dismissed by the
 * ViewModel's finished callback, the poll or the timeout.
 */
package com.vallaria.tracrev.ui.billing;

import app.dispatch.BillingFlowParams;
import app.dispatch.DialogBuilder;
import app.dispatch.EventReporter;
import app.dispatch.OfferDetails;
import app.dispatch.PricingPhase;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.Purchase;
import com.vallaria.tracrev.R;
import com.vallaria.tracrev.TRACRevApplication;
import com.vallaria.tracrev.activity.MainViewModel;
import com.vallaria.tracrev.appdef.AppConfidentialData;
import com.vallaria.tracrev.appdef.AppURL;
import com.vallaria.tracrev.billing.BillingClientLifecycle;
import com.vallaria.tracrev.billing.LoadingScreenDialog;
import com.vallaria.tracrev.databinding.FragmentBillingBinding;
import com.vallaria.tracrev.gigya.GigyaHelper;
import com.vallaria.tracrev.treasuredata.TreasureDataHelper;
import com.vallaria.tracrev.ui.AppBaseFragment;
import com.vallaria.tracrev.util.CustomTabsUtil;
import com.vallaria.tracrev.util.LogUtil;
import com.vallaria.tracrev.util.PDFViewUtil;

import app.dialog.AlertDialog;
import app.dialog.AlertParams;

import io.selmelor.wovnapp.Wovn;

import app.translation.StringHelper;
import app.util.StringFormatter;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

public class BillingFragment extends AppBaseFragment {
    private static final String TAG = BillingFragment.class.getSimpleName();
    /**
     * Fragment-scoped ViewModel that holds the purchase flag, the subscription status and the
     * LiveData this screen observes.
     */
    private BillingViewModel mViewModel;
    private  MainViewModel mainViewModel;
    /**
     * Obtained from getInstance in onCreateView, where this fragment installs its acknowledge and
     * cancel callbacks on it.
     */
    BillingClientLifecycle billingClientLifecycle;

    private FragmentBillingBinding binding;
    /**
     * The current poll task; it cancels itself, its timer and the timeout once the server status
     * changes.
     */
    private TimerTask repeatTask;
    /**
     * Created lazily by getLoadingScreenDialog and shared by every show and dismiss call, so they
     * all act on the same instance.
     */
    private LoadingScreenDialog loadingScreenDialog;
    /**
     * Created once in onCreateView when still null and shown by the timeout task when the status
     * never changes.
     */
    private AlertDialog canNotUpdateSubscriptionStateDialog;
    /**
     * Runs repeatTask; replaced on each acknowledgement and cancelled on status change, timeout or
     * onDestroy.
     */
    private Timer repeatTimer;
    /**
     * One-shot timer for the poll's deadline; cancelled when the status changes first or the
     * fragment is destroyed.
     */
    private Timer timeoutTimer;

    public BillingFragment() {
    }

    @SuppressWarnings("unused")
    public static BillingFragment newInstance() {
        return new BillingFragment();
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Enabled from the start and registered against this fragment's lifecycle, so the back key
        // is swallowed and only logged while the screen exists, and the dispatcher drops the
        // callback once the fragment is destroyed.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // 特に何もしない.
                LogUtil.d(TAG, "back key detected");
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mViewModel = new ViewModelProvider(this).get(BillingViewModel.class);
        // Scoped to the activity, so flags such as isSpecifiedCommerceDisplayed and the padding
        // values are shared with the rest of the app.
        mainViewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);
        mainViewModel.showNotice.postValue(false);

        binding = FragmentBillingBinding.inflate(inflater, container, false);
        // 二重翻訳防止（日本語テキストを二重翻訳にかけるとバグるため）
        Wovn.setWovnIgnore(binding.headerStatus, true);

        // Billingシステムとの接続性を確立
        billingClientLifecycle = BillingClientLifecycle.getInstance(requireActivity().getApplication());
        // コールバックの設定
        billingClientLifecycle.setAcknowledgePurchaseCallback(this::refreshOnPurchaseTimerTask);
        // コールバックの設定
        billingClientLifecycle.setCancelPurchaseCallback(() -> {
            // A canceled billing flow clears the in-progress flag so the one-month button can
            // start a new purchase.
            mViewModel.isPurchasing = false;
        });

        // サブスク状態の更新不可ダイアログの作成
        if (canNotUpdateSubscriptionStateDialog == null) {
            // Built only when the field is still null; the timeout task reuses this instance and
            // checks isShowing first, so a second timeout does not open another copy.
            DialogBuilder builder = new DialogBuilder(this.requireContext(), R.style.AlertDialog);
            AlertParams params = builder.params;
            params.cancelable = false;
            params.message = requireContext().getString(R.string.billing_cannot_update_subscription_state);
            // The lambda reads the field at click time; the assignment below runs before the
            // dialog can ever be shown.
            builder.setPositiveButton(R.string.ok, (dialog, which) ->
                    canNotUpdateSubscriptionStateDialog.dismiss());
            canNotUpdateSubscriptionStateDialog = builder.create();
        }

        View view = binding.getRoot();

        // A null value, before the menu flags arrive, counts as hidden; the observer set up in
        // setupObserver keeps the button in sync afterwards.
        if (mainViewModel.isSpecifiedCommerceDisplayed.getValue() != null && mainViewModel.isSpecifiedCommerceDisplayed.getValue()) {
            binding.buttonSpecifiedCommercialTransactions.setVisibility(View.VISIBLE);
        } else {
            binding.buttonSpecifiedCommercialTransactions.setVisibility(View.GONE);
        }

        // Observers are registered before the update calls below so the values those calls post
        // reach the UI methods.
        setupObserver();
        setupEvent();
        setupNotice4Link();
        setupNotice5Link();

        // The ownership refresh runs under the loading dialog; hideLoadingScreen, registered right
        // after, removes it when the ViewModel reports its API calls finished.
        mViewModel.updatePurchases(); // オーナーシップ情報の更新
        showLoadingScreenDialog();

        mViewModel.setApiCallFinishedCallback(this::hideLoadingScreen);

        addTreasureDataEvent("open_initial_screen", null);

        // Each observer changes one padding side and keeps the other three, so the three values
        // combine on the same root view.
        mainViewModel.marginLeft.observe(getViewLifecycleOwner(), this::setLeftPadding);
        mainViewModel.marginRight.observe(getViewLifecycleOwner(), this::setRightPadding);
        mainViewModel.systemBarBottom.observe(getViewLifecycleOwner(), this::setBottomPadding);

        return view;
    }

    @Override
    public void onDestroy() {
        // Clears the purchase flag so a purchase left running does not block the button when the
        // screen opens again.
        mViewModel.isPurchasing = false;
        if (repeatTask != null) repeatTimer.cancel();
        if (repeatTimer != null) {
            repeatTimer.purge();
            repeatTimer.cancel();
        }
        // Cancelling the timeout keeps its task from calling requireActivity after the fragment is
        // gone.
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches system parameters, subscription status and menu flags on every return to the
        // screen, not only on first creation.
        updateArticle();
    }

    private void setupObserver() {
        // Maps each LiveData to one UI method; all are tied to the view lifecycle, so callbacks
        // stop when the view is destroyed.
        mainViewModel.isSpecifiedCommerceDisplayed.observe(getViewLifecycleOwner(), this::setCommercialBtnVisible);
        mViewModel.freeUseLimitCount.observe(getViewLifecycleOwner(), this::applyFreeLimitCount);
        mViewModel.subscriptionState.observe(getViewLifecycleOwner(), this::updateSubscriptionUi);
        mViewModel.getProductIdWithProductDetails().observe(getViewLifecycleOwner(), this::applyProductDetail);
        mViewModel.buyEvent.observe(getViewLifecycleOwner(), this::applyBuyEvent);
        mViewModel.getPurchases().observe(getViewLifecycleOwner(), this::updatePurchases);
        mViewModel.showSubscriptionWarning.observe(getViewLifecycleOwner(), this::showSubscriptionWarning);
        mViewModel.showPlanChangedWarning.observe(getViewLifecycleOwner(), this::showPlanChangedDialog);
    }

    @SuppressWarnings("EnhancedSwitchMigration")
    @SuppressLint("SetTextI18n")
    private void updateSubscriptionUi(BillingViewModel.SubscriptionState state) {

        // 購入状態に応じたメイン表示エリアの表示変更.
        switch (state) {
            case None:
                updateUIUnsubscribed();
                break;

            case Subscribed:
                updateUISubscribed();
                break;

            case Canceled:
                updateUICanceled();
                break;

            // Any other state leaves the main area unchanged; only the title color below is
            // applied.
            default:
                break;
        }

        // 未購入のときだけ文字色を変更.
        if (state.equals(BillingViewModel.SubscriptionState.None)) {
            // Yellow marks the unsubscribed state; both other branches, and the state-specific
            // methods, set white.
            binding.headTitle.setTextColor(getResources().getColor(R.color.primitive_system_yellow, null));
        } else {
            binding.headTitle.setTextColor(getResources().getColor(R.color.white, null));
        }
    }

    /**
     * サブスク状態によってメイン表示エリアを変更（未加入の場合＋基本機能説明用
     */
    private void updateUIUnsubscribed() {
        setButtonsNotSubscribed();
    }

    /**
     * サブスク状態によってメイン表示エリアを変更（定額購入済の場合）
     */
    private void updateUISubscribed() {

        // Only the two one-month product IDs disable the buy button and show the plan name; for
        // any other ID the header still appears and the button keeps its previous state.
        if (mViewModel.currentProductId.equals("jp.co.yamahamotor.tracrev.1month_sub") || mViewModel.currentProductId.equals("jp.co.yamahamotor.vallaria.tracrev.1month_sub")) {
            setButtonsOneMonthPurchased();
        }

        binding.llHeader.setVisibility(View.VISIBLE);
        binding.headTitle.setTextColor(getResources().getColor(R.color.white, null));

        // endDate is a UTC string in yyyy/MM/dd HH:mm:ss form; updateUpdateDate returns early on
        // null or empty, leaving the date line as it was.
        String endDate = mViewModel.getLatestSubscriptionStatus().endDate;
        updateUpdateDate(endDate);

        // 背景画像の非表示
        binding.billingBackgroundImage.setVisibility(View.GONE);
        // 背景画像のグラデーション部分非表示
        binding.billingGradientBackground.setVisibility(View.GONE);
        //変更プランの表示
        binding.headerComment.setVisibility(View.GONE);
        // ヘッダー非表示ボタン
        binding.buttonHeaderCancel.setVisibility(View.VISIBLE);

    }

    /**
     * サブスク状態によってメイン表示エリアを変更（キャンセル済みの場合）
     */
    private void updateUICanceled() {

        binding.llHeader.setVisibility(View.VISIBLE);
        binding.headTitle.setTextColor(getResources().getColor(R.color.white, null));

        // The canceled header shows a fixed message, unlike updateUIPlanChanged, which builds its
        // comment from a date and the new plan name.
        binding.headerComment.setText(R.string.billing_header_already_canceled);

        String endDate = mViewModel.getLatestSubscriptionStatus().endDate;
        updateUpdateDate(endDate);

        // 背景画像の非表示
        binding.billingBackgroundImage.setVisibility(View.GONE);
        // 背景画像のグラデーション部分非表示
        binding.billingGradientBackground.setVisibility(View.GONE);
        //変更プランの表示
        binding.headerComment.setVisibility(View.VISIBLE);
        // ヘッダー非表示ボタン
        binding.buttonHeaderCancel.setVisibility(View.GONE);

        // Stays empty for product IDs other than the two one-month ones, so setSubscribedText then
        // shows the head and tail text with no plan name in bold.
        String marketProductName = "";
        if (mViewModel.currentProductId.equals("jp.co.yamahamotor.tracrev.1month_sub") || mViewModel.currentProductId.equals("jp.co.yamahamotor.vallaria.tracrev.1month_sub")) {
            marketProductName = getOneMonthProductName();

            updateBuyButtonsOneMonthPurchased();
        }
        setSubscribedText(marketProductName);
    }

    /**
     * サブスク状態によってメイン表示エリアを変更（プラン変更の場合）
     */
    private void updateUIPlanChanged() {

        // Builds the header for a pending plan change: the end date becomes the change date, shown
        // with the new plan's name.
        binding.llHeader.setVisibility(View.VISIBLE);
        binding.headTitle.setTextColor(getResources().getColor(R.color.white, null));

        String endDate = mViewModel.getLatestSubscriptionStatus().endDate;
        updateUpdateDate(endDate);

        // newSubscriptionId is compared the same way as currentProductId; only the one-month IDs
        // produce a name, otherwise it stays empty.
        String newProductId = mViewModel.getLatestSubscriptionStatus().newSubscriptionId;
        String newProductName = "";
        if (newProductId.equals("jp.co.yamahamotor.tracrev.1month_sub") || newProductId.equals("jp.co.yamahamotor.vallaria.tracrev.1month_sub")) {
            newProductName = getOneMonthProductName();
        }

        // 背景画像の非表示
        binding.billingBackgroundImage.setVisibility(View.GONE);
        // 背景画像のグラデーション部分非表示
        binding.billingGradientBackground.setVisibility(View.GONE);
        //変更プランの表示
        binding.headerComment.setVisibility(View.VISIBLE);
        // ヘッダー非表示ボタン
        binding.buttonHeaderCancel.setVisibility(View.GONE);

        // The UTC end date is moved to the device zone first, then reformatted; for example 20:00
        // UTC on one day becomes 05:00 on the next day in a UTC+9 zone, and that next day is what
        // the header shows.
        String changeDateStr = adjustDateToLocalTimeZone(endDate);
        String formatDate = parseDate(changeDateStr);

        // 変更日と変更後のプラン名を表示
        String commentText = formatDate +
                Wovn.translate(this.getString(R.string.billing_header_plan_change_from), "CommonUI") +
                newProductName +
                Wovn.translate(this.getString(R.string.billing_header_plan_change_later), "CommonUI");

        // Replaces the header comment text set elsewhere, such as the canceled message.
        binding.headerComment.setText(commentText);

        String marketProductName = "";
        if (mViewModel.currentProductId.equals("jp.co.yamahamotor.tracrev.1month_sub") || mViewModel.currentProductId.equals("jp.co.yamahamotor.vallaria.tracrev.1month_sub")) {
            marketProductName = getOneMonthProductName();

            updateBuyButtonsOneMonthPurchased();
        }
        setSubscribedText(marketProductName);
    }

    /**
     * サブスク状態によってメイン表示エリアを変更（月額プラン購入済みの場合）
     */
    @SuppressWarnings("StringConcatenationInLoop")
    private void setButtonsOneMonthPurchased() {

        // Returns before touching any view while product details are not loaded or lack the
        // one-month entry; a later product-details update only refreshes the button text, and this
        // method runs again only on the next subscription state.
        Map<String, EventReporter> productIdWithProductDetails = mViewModel.getProductIdWithProductDetails().getValue();
        if (productIdWithProductDetails == null) return;
        EventReporter productDetails = productIdWithProductDetails.get("jp.co.yamahamotor.tracrev.1month_sub");
        if (productDetails == null) return;

        binding.llHeader.setVisibility(View.VISIBLE);
        binding.headTitle.setTextColor(getResources().getColor(R.color.white));

        updateBuyButtonsOneMonthPurchased();

        String marketProductName = productDetails.name;
        setSubscribedText(marketProductName);

        // 背景画像の非表示
        binding.billingBackgroundImage.setVisibility(View.GONE);
        // 背景画像のグラデーション部分非表示
        binding.billingGradientBackground.setVisibility(View.GONE);
    }

    /**
     * サブスク状態によってメイン表示エリアを変更（未加入の場合＋基本機能説明用
     */
    private void setButtonsNotSubscribed() {
        // Hiding the header here is what removes the subscribed layout when the state goes back to
        // None.
        binding.llHeader.setVisibility(View.GONE);
        binding.headTitle.setTextColor(getResources().getColor(R.color.white));

        updateBuyButtonNotPurchased();

        // 背景画像の表示
        binding.billingBackgroundImage.setVisibility(View.VISIBLE);
        // 背景画像のグラデーション部分表示
        binding.billingGradientBackground.setVisibility(View.VISIBLE);
    }

    // region 購入アクションへの応答
    @SuppressLint("ApplySharedPref")
    private void startPurchase(View v) {

        // Blocks repeated taps while a purchase is under way; the flag is cleared on cancel,
        // offline, a failed launch, a status change, the timeout or onDestroy.
        if (mViewModel.isPurchasing) return;
        mViewModel.isPurchasing = true;

        if (!mViewModel.isNetworkAvailable(requireContext())) {
            // Clears the flag set above, since no purchase starts without a network.
            mViewModel.isPurchasing = false;
            mainViewModel.showNotConnectToInternetDialog();
            return;
        }

        // Records the server status as the baseline the post-purchase poll compares against; the
        // billing flow itself is launched in applyBuyEvent when buyEvent emits.
        mViewModel.getSubscriptionStatusBeforePurchase();
        addTreasureDataEvent("clickButton_change_plan_one_month", null);
    }

    /**
     * サーバーの購入情報の更新
     *
     * @param ignored DialogInterface
     * @param which   which
     */
    private void restorePurchase(DialogInterface ignored, int which) {
        // Positive-button handler of the restore dialog built in syncPurchase; the sync itself
        // runs through the shared MainViewModel.
        addTreasureDataEvent("clickButton_link_purchase_status_restore", null);
        mainViewModel.syncPurchases();
    }
    // endregion

    // region << ユーザ操作 >>

    /**
     * Refreshボタン
     *
     * @param view View
     */
    private void refreshIfConnected(View view) {
        // Refresh button handler: offline shows the shared no-connection dialog instead of
        // starting requests.
        if (!mViewModel.isNetworkAvailable(requireContext())) {
            mainViewModel.showNotConnectToInternetDialog();
        } else {
            refresh();
        }
    }

    /**
     * 自動処理開始：タイマーによるステータス定期更新処理.
     */
    private void refreshOnPurchaseTimerTask() {

        // Purchase直後・購入ステータス定期取得のためのタイマーを設定
        showLoadingScreenDialog();

        // A purchase acknowledgement starts two timers: one polls every 2000 ms starting at once,
        // the other gives up after subscriptionStatusRefreshTimeout seconds. An earlier pair is
        // stopped first, so the fields always point at the only running pair.
        if (repeatTimer != null) repeatTimer.cancel();
        if (timeoutTimer != null) timeoutTimer.cancel();
        repeatTimer = new Timer();

        // 定期更新してみる
        repeatTask = new TimerTask() {
            @Override
            public void run() {

                // TimerTask runs on the timer's background thread, so the fetches and view changes
                // are posted to the UI thread.
                requireActivity().runOnUiThread(() -> {

                    updateArticle();
                    mViewModel.updatePurchases();
                    mViewModel.updateProductDetails();

                    // 更新後のステータスチェック
                    if (!mViewModel.getLatestSubscriptionStatus().subscriptionStatus.equals(mViewModel.getSubscriptionStatusPriorToPurchase())) {
                        // The poll ends on the first run whose latest status differs from the
                        // baseline stored before the purchase; stopping the timeout here keeps it
                        // from showing the failure dialog afterwards.
                        repeatTask.cancel(); // ステータスが更新されていたらタイマー離脱.
                        repeatTimer.purge(); // タイマーを破棄.
                        repeatTimer.cancel(); // タイマーを停止.
                        timeoutTimer.cancel(); // タイムアウト判定も停止.
                        mViewModel.isPurchasing = false;

                        getLoadingScreenDialog().dismiss();
                        LogUtil.d(TAG, "refreshOnPurchaseTimerTask: status refreshed");
                    }
                    LogUtil.d(TAG, "refreshOnPurchaseTimerTask: run()");
                });
            }
        };

        // schedule with a period is fixed-delay, so a late run still leaves 2000 ms before the
        // next one.
        repeatTimer.schedule(repeatTask, 0, 2000L);

        // タイムアウト監視（本来の処理で処理しきれなかった時用にタイムアウト設定）
        timeoutTimer = new Timer();

        // subscriptionStatusRefreshTimeout is in seconds; multiplying by 1000L in long arithmetic
        // turns, for example, 30 into a 30000 ms delay.
        timeoutTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the timeout timer's thread; it stops the poll and clears the purchase
                // flag before the UI work below.
                repeatTask.cancel(); // タイマー離脱.
                repeatTimer.purge(); // タイマーを破棄.
                repeatTimer.cancel(); // タイマーを停止.
                mViewModel.isPurchasing = false;

                // ダイアログ表示はUIスレッドで行う.
                AlertDialog dialog = getCanNotUpdateSubscriptionStateDialog();

                // Showing the dialog and dismissing the loading screen both touch views, so they
                // run on the UI thread.
                requireActivity().runOnUiThread(
                        () -> {
                                if (!dialog.isShowing()) {
                                    dialog.show();
                                }
                                getLoadingScreenDialog().dismiss();
                        }

                );

                LogUtil.e(TAG, "Could not receive purchase state update.");
            }
        }, mViewModel.subscriptionStatusRefreshTimeout * 1000L);
    }

    private AlertDialog getCanNotUpdateSubscriptionStateDialog() {
        return canNotUpdateSubscriptionStateDialog;
    }


    /**
     * The dialog and which arguments are unused; only the event code is logged, as the parameter
     * of a fixed change-plan error event.
     */
    @SuppressWarnings("SameParameterValue")
    private void logChangePlanErrorDialog(String event, DialogInterface dialog, int which) {
        // エラーダイアログのイベントログ追加
        addTreasureDataEvent("clickButton_change_plan_error", event);
    }

    @SuppressWarnings("unused")
    private void onSuccessPurchase() {
    }

    private void refresh() {
        // API呼び出し完了フラグのクリア.
        mViewModel.clearApiCallFinishFlags();

        // ローディング画面表示
        showLoadingScreenDialog();

        updateArticle();
        mViewModel.updatePurchases(); // オーナーシップ情報の更新.
    }

    private void showLoadingScreenDialog() {
        // The isVisible check keeps a second show call from adding the same dialog fragment again
        // while it is already up.
        if (!getLoadingScreenDialog().isVisible()) {
            getLoadingScreenDialog().show(requireActivity().getSupportFragmentManager(), null);
        }
    }

    private LoadingScreenDialog getLoadingScreenDialog(){
        // Created on first use and made non-cancelable, so the user cannot dismiss it while
        // requests are pending.
        if (loadingScreenDialog == null) {
            loadingScreenDialog = new LoadingScreenDialog();
            loadingScreenDialog.setCancelable(false);
        }
        return loadingScreenDialog;
    }

    private void hideLoadingScreen() {
        getLoadingScreenDialog().dismiss();
        // Also hides the loadingCover view, which stays visible until the first finished callback.
        binding.loadingCover.setVisibility(View.GONE);
    }

    /**
     * Reads the name only under the first of the two one-month IDs, from the current
     * product-details value.
     */
    private String getOneMonthProductName(){
        Map<String, EventReporter> productIdWithProductDetails = mViewModel.getProductIdWithProductDetails().getValue();
        // Returns the callers' empty-string default when details are missing.
        if (productIdWithProductDetails == null) return "";

        EventReporter productDetails = productIdWithProductDetails.get("jp.co.yamahamotor.tracrev.1month_sub");
        if (productDetails == null) return "";
        return productDetails.name;
    }

    private void setupEvent() {
        // Each button maps to one private handler; the static bridges at the end of the class call
        // the same handlers.
        binding.refresh.setOnClickListener(this::refreshIfConnected);
        binding.buttonHeaderCancel.setOnClickListener(this::onCancelSubscriptionClickListener);
        binding.button1month.setOnClickListener(this::startPurchase);
        binding.buttonSyncPurchase.setOnClickListener(this::syncPurchase);
        binding.buttonTermOfUse.setOnClickListener(this::openTerms);
        binding.buttonPrivacyPolicy.setOnClickListener(this::openPrivacyPolicy);
        binding.buttonSpecifiedCommercialTransactions.setOnClickListener(this::openCommercial);
    }

    /**
     * Builds notice 4 as one string with a tappable middle part; the pieces are translated
     * separately, and translation of the view itself is turned off so the combined text is not
     * translated again.
     */
    private void setupNotice4Link() {
        TextView tv =binding.billingNoticeInclude.billingNotice4;

        Wovn.setWovnIgnore(tv, true);

        String linkText = getString(R.string.billing_notice4_link_here);

        String beginString = getString(R.string.billing_beginning_notice4);
        String laterString = getString(R.string.billing_later_notice4);

        String beginStringTranslated = Wovn.translate(beginString, "CommonUI");
        String laterStringTranslated = Wovn.translate(laterString, "CommonUI");

        String linkTextTranslated = Wovn.translate(linkText, "CommonUI");

        String completeMessage = StringHelper.concatThree(beginStringTranslated, linkTextTranslated, laterStringTranslated);
        SpannableString completeSpannableMessage = new SpannableString(completeMessage);

        // The span covers the first occurrence of the translated link text in the joined message.
        int linkTextIndex = completeMessage.indexOf(linkTextTranslated);
        int linkTextLastIndex = linkTextIndex + linkTextTranslated.length();

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                addTreasureDataEvent("clickButton_link_qa_models", null);
                // Opens the QA page in the in-app browser with a fixed subTopicKey query value.
                CustomTabsUtil.openInnerBrowser(requireActivity(), AppURL.getQAUrl() + "?subTopicKey=QA8-2");
            }
        };
        completeSpannableMessage.setSpan(clickableSpan, linkTextIndex, linkTextLastIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        tv.setHighlightColor(getResources().getColor(R.color.link));
        tv.setText(completeSpannableMessage);
        // LinkMovementMethod is what lets taps reach the ClickableSpan; without it the link text
        // does not respond.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Same construction as notice 4 with its own surrounding text, event name and subTopicKey; the
     * link text reuses the notice 4 resource.
     */
    private void setupNotice5Link() {
        TextView tv =binding.billingNoticeInclude.billingNotice5;

        Wovn.setWovnIgnore(tv, true);

        String linkText = getString(R.string.billing_notice4_link_here);

        String beginString = getString(R.string.billing_beginning_notice5);
        String laterString = getString(R.string.billing_later_notice5);

        String beginStringTranslated = Wovn.translate(beginString, "CommonUI");
        String laterStringTranslated = Wovn.translate(laterString, "CommonUI");

        String linkTextTranslated = Wovn.translate(linkText, "CommonUI");

        String completeMessage = StringHelper.concatThree(beginStringTranslated, linkTextTranslated, laterStringTranslated);
        SpannableString completeSpannableMessage = new SpannableString(completeMessage);

        int linkTextIndex = completeMessage.indexOf(linkTextTranslated);
        int linkTextLastIndex = linkTextIndex + linkTextTranslated.length();

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                addTreasureDataEvent("clickButton_link_qa_unlimited", null);
                LogUtil.d(TAG, "span onClick." + AppURL.getQAUrl());
                CustomTabsUtil.openInnerBrowser(requireActivity(), AppURL.getQAUrl() + "?subTopicKey=QA7-1");
            }
        };
        completeSpannableMessage.setSpan(clickableSpan, linkTextIndex, linkTextLastIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        tv.setHighlightColor(getResources().getColor(R.color.link));
        tv.setText(completeSpannableMessage);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Purchasesの購入ステータス
     *
     * @param purchaseList List<Purchase>?
     */
    private void updatePurchases(List<Purchase> purchaseList) {

        LogUtil.d(TAG, "updatePurchases");

        // 購入なし
        if (purchaseList == null || purchaseList.isEmpty()) return;
        // Only a list with exactly one purchase goes past here; null, empty and multi-purchase
        // lists return.
        if (purchaseList.size() != 1) return;

        Purchase purchase = purchaseList.get(0);
        // Only a purchase that is neither unspecified nor pending reaches the date handling below.
        int purchaseState = purchase.getPurchaseState();
        // アカウントに対してまだ有効にできていない購入
        if (purchaseState == Purchase.PurchaseState.UNSPECIFIED_STATE) return;
        // ユーザーが購入したが、保留中
        if (purchaseState == Purchase.PurchaseState.PENDING) return;

        // Uses the first product ID of that purchase.
        String product = purchase.getProducts().get(0);
        LogUtil.d(TAG, "product=" + product);

        if ("jp.co.yamahamotor.tracrev.1month_sub".equals(product)) {
        }

        // 日付処理
        long time = purchase.getPurchaseTime();
        // getPurchaseTime is milliseconds since the epoch; it is formatted with the
        // device-language pattern from getDateFormat.
        Date date = new Date(time); //UNIX時間に直したい値を代入
        String str = DateFormat.format(getDateFormat(), date).toString();

        // 更新日の文字列（表示はしない）
        String updateDateText = getString(R.string.billing_header_update_date_format, str);
        // autoRenewingフラグ
        boolean autoRenewing = purchase.isAutoRenewing();

    }

    /**
     * Picks a date pattern from the language code: ja, zh and pl give year first, in or id, th,
     * vi, pt and tr give day first, and every other language gives month first; for example pt
     * gives dd/MM/yyyy and en gives MM/dd/yyyy.
     */
    private String getDateFormat(){
        String language = Locale.getDefault().getLanguage();

        // Pattern.matches needs the whole string to match, so the trailing .* makes each check a
        // prefix test.
        if (Pattern.matches("^ja.*", language) || Pattern.matches("^zh.*", language) || Pattern.matches("^pl.*", language)) {
            return "yyyy/MM/dd";
        } else if (isIndonesian(language) || Pattern.matches("^th.*", language) || Pattern.matches("^vi.*", language) || Pattern.matches("^pt.*", language) || Pattern.matches("^tr.*", language)) {
            return "dd/MM/yyyy";
        } else {
            // 他の全て、デフォルト（米国式の書式)
            return "MM/dd/yyyy";
        }
    }

    /**
     * Checks only the code for the running API level, so below API 35 a language of id does not
     * count as Indonesian, and from API 35 in does not.
     */
    private boolean isIndonesian(String language){
        // API 35 以降はインドネシア語の言語コードが "id" になる
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM)
            return Pattern.matches("^in.*", language);
        return Pattern.matches("^id.*",language);
    }

    private void showSubscriptionWarning(Boolean isShow) {

        // A false value returns without showing anything, so posting false never closes an open
        // dialog.
        if (!isShow) return;
        String message = mViewModel.subscriptionWarningText;
        // The event code is read now, so later changes to actionParameter do not affect what the
        // OK button logs.
        String event = mViewModel.actionParameter;

        DialogBuilder builder = new DialogBuilder(requireActivity(), R.style.AlertDialog);
        AlertParams params = builder.params;
        params.cancelable = false;
        params.message = message;
        builder.setTitle(R.string.splash_check_error_title);
        params.positiveButtonText = getString(R.string.ok);
        params.positiveButtonListener = (dialog, which) -> {
            logChangePlanErrorDialog(event, dialog, which);
        };
        builder.show();
    }

    /**
     * Shown when showPlanChangedWarning emits true; its OK button logs a fixed event code through
     * logChangePlanErrorDialog.
     */
    private void showPlanChangedDialog(Boolean isShow) {

        if (!isShow) return;
        String message = getResources().getString(R.string.billing_purchase_warning_plan_changed);

        DialogBuilder builder = new DialogBuilder(requireActivity(), R.style.AlertDialog);
        AlertParams params = builder.params;
        params.cancelable = false;
        params.message = message;
        builder.setTitle(R.string.billing_purchase_warning_plan_changed_title);
        params.positiveButtonText = getString(R.string.ok);
        params.positiveButtonListener = (dialog, which) -> logChangePlanErrorDialog("EAC0002", dialog, which);
        builder.create().show();
    }

    private void setCommercialBtnVisible(Boolean isVisible) {
        // Drives the visibility of the commercial-transactions button from the shared flag;
        // updateArticle's menu-flag callback posts new values.
        if (isVisible) {
            binding.buttonSpecifiedCommercialTransactions.setVisibility(View.VISIBLE);
        } else {
            binding.buttonSpecifiedCommercialTransactions.setVisibility(View.GONE);
        }
    }

    private void updateArticle() {
        // The session key from AppConfidentialData goes in a Session-Key header sent with all
        // three requests below.
        HashMap<String, String> sessionHeaders = StringFormatter.mapOf("Session-Key", AppConfidentialData.getInstance().getValue(AppConfidentialData.ConfidentialDataType.SESSION_KEY));

        mViewModel.getSystemParameter(sessionHeaders);
        mViewModel.getSubscriptionStatus(sessionHeaders);
        // The menu-flag request also gets a countryCode header taken from the stored residence
        // code.
        HashMap<String, String> headerMap = StringFormatter.mapOf("countryCode", AppConfidentialData.getInstance().getValue(AppConfidentialData.ConfidentialDataType.RESIDENCE_CODE));
        // postValue can be called from any thread, and the result reaches setCommercialBtnVisible
        // through the observer set up in setupObserver.
        mViewModel.getMenuControlFlags(headerMap, sessionHeaders, (isSpecifiedCommerceDisplayed) -> {
            // 表示・非表示の調整を行う.
            // commercialBtn !! = Specified Commercial TransactionsのBtnを指す
            mainViewModel.isSpecifiedCommerceDisplayed.postValue(isSpecifiedCommerceDisplayed);

            LogUtil.d(TAG, "updateArticle: getMenuControlFlags: accept: " + isSpecifiedCommerceDisplayed);
        });

    }

    /**
     * 日付文字列を端末言語の書式に変換する
     */
    private String parseDate(String dateString) {
        // The M and d pattern letters accept one or two digits, so the zero-padded output of
        // adjustDateToLocalTimeZone parses; the time part is read and then dropped by LocalDate.
        LocalDate localdate=LocalDate.parse(dateString,DateTimeFormatter.ofPattern("yyyy/M/d HH:mm:ss"));
        String dateFormat = getDateFormat();
        DateTimeFormatter formatter= DateTimeFormatter.ofPattern(dateFormat);
        return  localdate.format(formatter);
    }

    /**
     * ヘッダー直下の二列目のテキスト
     * @param subscriptionText String
     */

    @SuppressWarnings("SameParameterValue")
    private void setSubscribedText(String subscriptionText) {
        // The view is excluded from translation because the head and tail are translated here and
        // the plan name is set as it is.
        Wovn.setWovnIgnore(binding.headerStatus, true);
        String head = Wovn.translate(getString(R.string.billing_header_plan_format_head), "CommonUI");
        String later = Wovn.translate(getString(R.string.billing_header_plan_format_later), "CommonUI");
        String completeMessage = StringHelper.concatThree(head, subscriptionText, later);

        // プラン名を太字にする
        SpannableString ss = new SpannableString(completeMessage);
        // Bolds the first occurrence of the plan name; with an empty name indexOf returns 0 and
        // the span is zero-length, so nothing is bold.
        int startSpan = completeMessage.indexOf(subscriptionText);
        int endSpan = startSpan + subscriptionText.length();
        ss.setSpan(new StyleSpan(Typeface.BOLD), startSpan, endSpan, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        binding.headerStatus.setText(ss);

        binding.headerStatus.setVisibility(View.VISIBLE);
    }

    /**
     * ヘッダー直下三列目の更新日
     * */
    @SuppressLint("SetTextI18n")
    private void updateUpdateDate(String dateString) {
        // Null or empty dates leave the previous text in place instead of failing to parse.
        if (dateString == null || dateString.isEmpty()) return;
        // dateStringはapiでUTC表示になっているので、Localな日付に戻す必要あり
        String localDateString = adjustDateToLocalTimeZone(dateString);
        String afterString = parseDate(localDateString);
        LogUtil.d(TAG, "updateUpdateDate: utc =" + dateString + " local =" + localDateString);
        // Joins the translated label, a full-width colon and the device-format date.
        binding.headerUpdateDate.setText(StringHelper.concatThree(Wovn.translate(getString(R.string.billing_header_update_date), "Billing"),"：", afterString));
    }

    private void setLeftPadding(Integer value) {
        View root = binding.billingFragmentRoot;
        root.setPadding(value, root.getPaddingTop(), root.getPaddingRight(), root.getPaddingBottom());
    }

    private void setRightPadding(Integer value) {
        View root = binding.billingFragmentRoot;
        root.setPadding(root.getPaddingLeft(), root.getPaddingTop(), value, root.getPaddingBottom());
    }

    private void setBottomPadding(Integer value) {
        View root = binding.billingFragmentRoot;
        root.setPadding(root.getPaddingLeft(), root.getPaddingTop(), root.getPaddingRight(), value);
    }

    /// 端末のTimeZoneでサブスクの更新日が変わる.
    private String adjustDateToLocalTimeZone(String dateString){
        // Reads the string as UTC wall time and converts it to mainViewModel.timeZone, keeping the
        // same format, so parseDate can read the result.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss");
        LocalDateTime dateTime = LocalDateTime.parse(dateString, formatter);
        ZonedDateTime utcDateTime = dateTime.atZone(ZoneId.of("UTC"));
        ZonedDateTime sourceZoneDateTime = utcDateTime.withZoneSameInstant(ZoneId.of(mainViewModel.timeZone));
        return sourceZoneDateTime.format(formatter);
    }
    // endregion
    // region << 各ボタン有効化>>

    /**
     * 月額プランボタンEnabled切り替え・未購入の場合
     */
    private void updateBuyButtonNotPurchased() {
        // Re-enables the button and restores its white text when no plan is active.
        binding.button1month.setEnabled(true);
        binding.button1month.setTextColor(getResources().getColor(R.color.white, null));
    }

    /**
     * 月額プランボタンEnabled切り替え・購入済みの場合
     */
    private void updateBuyButtonsOneMonthPurchased() {
        // Disabled with placeholder-colored text while the one-month plan is active or canceled
        // but not yet ended.
        binding.button1month.setEnabled(false);
        binding.button1month.setTextColor(getResources().getColor(R.color.place_holder, null));
    }
    // endregion


    // region Treasure Dataイベント>>

    private void addTreasureDataEvent(String event, String parameter) {
        LogUtil.d(TAG, "addTreasureDataEvent: ac tac01d010 " + event + " " + parameter);
        // Every screen event is sent with the same two fixed category values; parameter may be
        // null.
        TreasureDataHelper.getInstance().addEvent("ac", "tac01d010", event, parameter, null, null, null, null);
    }
    // endregion

    // region Click Listener

    private void onCancelSubscriptionClickListener(View v) {
        // The tap is logged before the network check, so it is recorded even offline.
        addTreasureDataEvent("clickButton_link_cancellation", null);

        if (!mViewModel.isNetworkAvailable(requireContext())) {
            mainViewModel.showNotConnectToInternetDialog();
            return;
        }

        // サービス提供元を判断
        if (!mViewModel.getLatestSubscriptionStatus().billingStore.equals("Google Play Store")) {
            // サービスの提供元が異なる旨の表示用設定
            mViewModel.subscriptionWarningText = getResources().getString(R.string.billing_purchase_warning_different_store);
            // Only another store's subscription triggers the warning; the message is stored first
            // because showSubscriptionWarning reads it when the LiveData fires.
            mViewModel.showSubscriptionWarning.postValue(true);
        } else {
            FragmentManager fragmentManager = getParentFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();//FragmentManagerからFragmentTransactionをインスタンスを取得
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

            CancelSubscriptionFragment sub = CancelSubscriptionFragment.newInstance(mViewModel.freeUseLimitCount.getValue());
            // add rather than replace keeps this fragment under the cancel screen, and the back
            // stack entry returns to it.
            ft.add(R.id.nav_host_fragment_content_main, sub);  //fragment: 表示したいFragment
            ft.addToBackStack(null); //変更を取り消し可能な状態
            ft.commit(); //変更を確定する
        }
    }

    private void syncPurchase(View v) {
        if (!mViewModel.isNetworkAvailable(requireContext())) {
            mViewModel.showNotConnectToInternetDialog();
            return;
        }
        // サービス提供元を判断
        String billingStore = mViewModel.getLatestSubscriptionStatus().billingStore;
        // Unlike cancellation, an empty billingStore is accepted here, so a user with no recorded
        // store can still restore.
        if (billingStore.equals("Google Play Store")
            || billingStore.isEmpty()) {

            // The restore dialog's OK runs restorePurchase; Cancel only logs an event.
            DialogBuilder builder = new DialogBuilder(requireActivity(), R.style.AlertDialog);
            AlertParams params = builder.params;
            params.cancelable = false;
            builder.setMessage(R.string.billing_sync_purchase_dialog_message);
            builder.setTitle(R.string.billing_sync_purchase_dialog_title);
            builder.setPositiveButton(R.string.ok, this::restorePurchase);
            params.negativeButtonText = params.context.getText(R.string.cancel);
            params.negativeButtonListener = (dialog, which) ->
                    addTreasureDataEvent("clickButton_link_purchase_status_restore_cancel", null);
            builder.show();
        } else {
            mViewModel.subscriptionWarningText = getResources().getString(R.string.billing_purchase_warning_different_store);
            mViewModel.showSubscriptionWarning.postValue(true);
        }


    }

    private void openTerms(View v) {
        addTreasureDataEvent("clickButton_link_terms", null);

        if (!mViewModel.isNetworkAvailable(requireContext())) {
            mainViewModel.showNotConnectToInternetDialog();
            return;
        }
        // Opens the terms document in an external PDF app after the network check; the event is
        // logged regardless.
        PDFViewUtil.openPDFByExternalApp(requireContext(), GigyaHelper.termUrlString);
    }
    private void openPrivacyPolicy(View v) {
        addTreasureDataEvent("clickButton_privacy_policy", null);

        if (!mViewModel.isNetworkAvailable(requireContext())) {
            mainViewModel.showNotConnectToInternetDialog();
            return;
        }
        PDFViewUtil.openPDFByExternalApp(requireContext(), GigyaHelper.privacyUrlString);
    }

    /**
     * 特定商取引法に基づく表示 NoticeForCommerceURLを開くボタン
     * @param v              View
     */
    private void openCommercial(View v) {
        addTreasureDataEvent("clickButton_link_specified_commercial", null);

        if (!mViewModel.isNetworkAvailable(requireContext())) {
            mainViewModel.showNotConnectToInternetDialog();
            return;
        }

        // Opens the commerce notice URL in the in-app browser rather than an external app.
        CustomTabsUtil.openInnerBrowser(requireActivity(), AppURL.getNoticeForCommerceURL());
    }

    // endregion

    private void applyFreeLimitCount(String freeLimitCount) {
        // The count fills the format strings; the three browse lines are translated separately and
        // joined with newlines.
        String recordText = getString(R.string.billing_table_view_10_items_limited, freeLimitCount);
        String browseText1 = getResources().getString(R.string.billing_table_save_10_items_limited1, freeLimitCount);
        String browseText2 = getResources().getString(R.string.billing_table_save_10_items_limited2);
        String browseText3 = getResources().getString(R.string.billing_table_save_10_items_limited3);

        String browseTextTranslated =
                Wovn.translate(browseText1, "CommonUI") +
                "\n" +
                Wovn.translate(browseText2, "CommonUI") +
                "\n" +
                Wovn.translate(browseText3, "CommonUI");
        binding.textBillingFreeRecordCount.setText(recordText);
        binding.textBillingFreeBrowseCount.setText(browseTextTranslated);
    }

    private void applyProductDetail(Map<String, EventReporter> productIdWithProductDetails) {
        // Only the one-month entry sets the button text; when it is absent the button keeps its
        // current text.
        EventReporter productDetails = productIdWithProductDetails.get("jp.co.yamahamotor.tracrev.1month_sub");
        if (productDetails != null) {
            try {
                // The button shows name/price from the first pricing phase of the first offer; the
                // lists are untyped, so each element is cast.
                @SuppressLint("DefaultLocale") String productTitle = productDetails.name + "/" + ((PricingPhase) ((OfferDetails) productDetails.offerDetailsList.get(0)).pricingPhases.phaseList.get(0)).price;
                binding.button1month.setText(productTitle);
            } catch (Throwable throwable) {
                LogUtil.d(TAG, throwable + "");
                binding.button1month.setText("");
                binding.button1month.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void applyBuyEvent(BillingFlowParams billingFlowParams) {
         if (billingFlowParams != null) {
             // The billing flow is launched through the application's BillingClientLifecycle
             // instance.
             int responseCode = ((TRACRevApplication) requireActivity().getApplication()).getBillingClientLifecycle().launchBillingFlow(requireActivity(), billingFlowParams);
             // 0 : BillingResponseCode.OK
             if (responseCode == 0) {
                 LogUtil.d(TAG, "onChanged: BillingResponseCode.OK");
             } else {
                 // A failed launch ends the purchase attempt here, since no acknowledge or cancel
                 // callback will clear the flag.
                 mViewModel.isPurchasing = false;
             }
         }
    }

    /**
     * These static bridges let the listener, callback and observer classes in this package reach
     * the private handlers.
     */
    public static void onRefreshClick(BillingFragment fragment, View v) {
        fragment.refreshIfConnected(v);
    }

    public static void onCancellationClick(BillingFragment fragment, View v) {
        fragment.onCancelSubscriptionClickListener(v);
    }

    public static void onOneMonthPlanClick(BillingFragment fragment, View v) {
        fragment.startPurchase(v);
    }

    public static void onSyncPurchaseClick(BillingFragment fragment, View v) {
        fragment.syncPurchase(v);
    }

    public static void onTermsClick(BillingFragment fragment, View v) {
        fragment.openTerms(v);
    }

    public static void onPrivacyPolicyClick(BillingFragment fragment, View v) {
        fragment.openPrivacyPolicy(v);
    }

    public static void onSpecifiedCommercialClick(BillingFragment fragment, View v) {
        fragment.openCommercial(v);
    }

    public static void startRefreshOnPurchaseTimer(BillingFragment fragment) {
        fragment.refreshOnPurchaseTimerTask();
    }

    public static void hideLoadingCover(BillingFragment fragment) {
        fragment.hideLoadingScreen();
    }

    /**
     * Clears the purchase flag directly, as the cancel-purchase callback does.
     */
    public static void resetPurchasing(BillingFragment fragment) {
        fragment.mViewModel.isPurchasing = false;
    }

    /**
     * Dismisses the same instance shown by the timeout task.
     */
    public static void onCannotUpdateDialogDismiss(BillingFragment fragment, DialogInterface dialog, int which) {
        fragment.canNotUpdateSubscriptionStateDialog.dismiss();
    }

    /**
     * Logs the same fixed code that showPlanChangedDialog's OK button uses.
     */
    public static void onChangePlanErrorConfirm(BillingFragment fragment, DialogInterface dialog, int which) {
        fragment.logChangePlanErrorDialog("EAC0002", dialog, which);
    }

    public static void onRestorePurchaseClick(BillingFragment fragment, DialogInterface dialog, int which) {
        fragment.restorePurchase(dialog, which);
    }

    /**
     * Logs the same event as the Cancel button of the restore dialog in syncPurchase.
     */
    public static void onRestoreCancelClick(BillingFragment fragment, DialogInterface dialog, int which) {
        fragment.addTreasureDataEvent("clickButton_link_purchase_status_restore_cancel", null);
    }

    public static void setCommercialButtonVisible(BillingFragment fragment, Boolean isVisible) {
        fragment.setCommercialBtnVisible(isVisible);
    }

    public static void applyLeftPadding(BillingFragment fragment, Integer value) {
        fragment.setLeftPadding(value);
    }

    public static void applyRightPadding(BillingFragment fragment, Integer value) {
        fragment.setRightPadding(value);
    }

    public static void applyBottomPadding(BillingFragment fragment, Integer value) {
        fragment.setBottomPadding(value);
    }

    public static void onFreeUseLimitChanged(BillingFragment fragment, String freeLimitCount) {
        fragment.applyFreeLimitCount(freeLimitCount);
    }

    public static void onSubscriptionStateChanged(BillingFragment fragment, BillingViewModel.SubscriptionState state) {
        fragment.updateSubscriptionUi(state);
    }

    /**
     * Takes a raw Map; applyProductDetail still expects product IDs mapped to product details.
     */
    public static void onProductDetailsChanged(BillingFragment fragment, Map productIdWithProductDetails) {
        fragment.applyProductDetail(productIdWithProductDetails);
    }

    public static void onBuyEvent(BillingFragment fragment, BillingFlowParams billingFlowParams) {
        fragment.applyBuyEvent(billingFlowParams);
    }

    public static void onPurchasesUpdated(BillingFragment fragment, List purchaseList) {
        fragment.updatePurchases(purchaseList);
    }

    public static void onSubscriptionWarning(BillingFragment fragment, Boolean isShow) {
        fragment.showSubscriptionWarning(isShow);
    }

    public static void onPlanChangedWarning(BillingFragment fragment, Boolean isShow) {
        fragment.showPlanChangedDialog(isShow);
    }
}
