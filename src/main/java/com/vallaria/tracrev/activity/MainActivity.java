/*
 * Hosts one content container and swaps a screen fragment into it whenever MainViewModel's base
 * view type changes. The app bar and the drawer are shown only once past the splash. onCreate
 * wires view clicks, drawer menu clicks and LiveData observers to small dispatcher objects, so
 * most UI reactions arrive as state changes on the activity-scoped MainViewModel rather than as
 * direct calls. Window insets are written into that view model, and the toolbar padding and the
 * screens read them back from there. Local broadcasts about a lost connection or a missing PDF
 * viewer raise dialogs. Deep links are parked in the view model until sign-in is over, and an
 * analytics session spans each onStart/onStop.
 */
package com.vallaria.tracrev.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.core.graphics.Insets;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vallaria.tracrev.R;
import com.vallaria.tracrev.TRACRevApplication;
import com.vallaria.tracrev.appdef.AppConfidentialData;
import com.vallaria.tracrev.appdef.AppURL;
import com.vallaria.tracrev.billing.BillingClientLifecycle;
import com.vallaria.tracrev.config.AppConfig;
import com.vallaria.tracrev.databinding.ActivityMainBinding;
import com.vallaria.tracrev.databinding.NavHeaderMainBinding;
import com.vallaria.tracrev.gigya.GigyaHelper;
import com.vallaria.tracrev.gigya.GigyaProfileListener;
import com.vallaria.tracrev.treasuredata.TDConst;
import com.vallaria.tracrev.treasuredata.TreasureDataHelper;
import com.vallaria.tracrev.ui.billing.BillingFragment;
import com.vallaria.tracrev.ui.empty.EmptyFragment;
import com.vallaria.tracrev.ui.navigationview.MenuItem;
import com.vallaria.tracrev.ui.navigationview.MenuItemListAdapter;
import com.vallaria.tracrev.ui.splash.SplashFragment;
import com.vallaria.tracrev.ui.unitsetting.UnitSettingDialogFragment;
import com.vallaria.tracrev.ui.webapp.WebAppFragment;
import com.vallaria.tracrev.ui.webapp.WebAppViewModel;
import com.vallaria.tracrev.ui.website.WebsiteFragment;
import com.vallaria.tracrev.util.IntentActions;
import com.vallaria.tracrev.util.LogUtil;
import com.vallaria.tracrev.util.PDFViewUtil;
import com.vallaria.tracrev.util.WebBrowserUtil;

import e3.k_2;

import io.selmelor.wovnapp.Wovn;

import org.json.JSONObject;

import java.util.List;

/**
 * The launcher: a drawer menu over one screen at a time (splash, web app, billing, website), the
 * subscription-limit notice and the app-wide dialogs.
 */
public class MainActivity extends AppCompatActivity implements OnNavigationViewMenuItemButtonClickListener {
    private static final String TAG = MainActivity.class.getSimpleName();
    ActivityMainBinding binding;
    public MainViewModel viewModel;
    private WebAppViewModel webAppViewModel;

    /**
     * Registered for the NotConnectedToInternet local broadcast in onCreate and unregistered in
     * onDestroy, so it only fires while this activity exists.
     */
    private final BroadcastReceiver notConnectedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showNotConnectedDialog();
        }
    };

    /**
     * Answers the ActivityNotFound local broadcast with a one-button notice; it has the same
     * registration span as the receiver above.
     */
    private final BroadcastReceiver pdfViewerNotFoundReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showDialog(new AlertDialog.Builder(MainActivity.this, R.style.AlertDialog)
                    .setMessage(R.string.pdf_viewer_not_found)
                    .setPositiveButton(R.string.ok, new DialogClickDispatcher(1)), 1);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Both view models are scoped to the activity, so they survive recreation. Fragments that
        // ask the activity's provider get these same instances, as SplashFragment does for
        // MainViewModel.
        viewModel = new ViewModelProvider(this).get(MainViewModel.class);
        webAppViewModel = new ViewModelProvider(this).get(WebAppViewModel.class);

        // Content is drawn behind the system bars, so the insets listener on the next line is what
        // reports the space the bars and cutout take.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), new MainActivityCallbacks(this));

        binding.appBarMain.toolbar.setNavigationIcon(new DrawerArrowDrawable(binding.appBarMain.toolbar.getContext()));
        binding.appBarMain.toolbar.setNavigationContentDescription(R.string.navigation_drawer_open);
        binding.appBarMain.toolbar.setNavigationOnClickListener(new ViewClickDispatcher(this, 0));
        NavHeaderMainBinding.bind(binding.navView.getHeaderView(0)).buttonNavClose.setOnClickListener(new ViewClickDispatcher(this, 1));
        binding.appBarMain.noticeDetailButton.setOnClickListener(new ViewClickDispatcher(this, 2));
        binding.appBarMain.noticeCloseButton.setOnClickListener(new ViewClickDispatcher(this, 3));
        binding.appBarMain.imageView3.setOnClickListener(new ViewClickDispatcher(this, 4));
        // A group with children returns false so the list does its default expand or collapse; a
        // leaf group acts as a menu item and consumes the click.
        binding.navExpandableListview.setOnGroupClickListener((parent, v, groupPosition, id) -> {
            MenuItem item = (MenuItem) parent.getExpandableListAdapter().getGroup(groupPosition);
            if (item.children != null) {
                return false;
            }
            onMenuItemClick(item);
            return true;
        });
        binding.navExpandableListview.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            onMenuItemClick((MenuItem) parent.getExpandableListAdapter().getChild(groupPosition, childPosition));
            return true;
        });

        // Lifecycle-bound observers get updates only while the activity is started, and after
        // recreation they receive the latest value again. The one-shot dialog flags below are
        // therefore reset by their handlers.
        viewModel.cutoutLeft.observe(this, new LiveDataDispatcher(this, 0));
        viewModel.cutoutRight.observe(this, new LiveDataDispatcher(this, 1));
        viewModel.liveDataMenuItems.observe(this, new LiveDataDispatcher(this, 2));
        viewModel.showNotice.observe(this, new LiveDataDispatcher(this, 3));
        viewModel.warningType.observe(this, new LiveDataDispatcher(this, 4));
        viewModel.showNotConnectedInternet.observe(this, new LiveDataDispatcher(this, 5));
        viewModel.showForceUpdate.observe(this, new LiveDataDispatcher(this, 6));
        viewModel.showOptionalUpdate.observe(this, new LiveDataDispatcher(this, 7));
        viewModel.setBaseViewTypeObserve(this, new LiveDataDispatcher(this, 8));
        // Two observers share systemBarTop, so one inset change updates both the status bar area
        // and the drawer.
        viewModel.systemBarTop.observe(this, new StatusBarInsetListener(this));
        viewModel.systemBarTop.observe(this, new DrawerInsetListener(this));
        viewModel.setTermsUrlUpdateObserve(this, new BooleanLiveDataObserver());
        viewModel.setRestartCheckCallback(new MainActivityCallbacks(this));

        // The billing client belongs to the application; adding it as a lifecycle observer lets it
        // follow this activity's lifecycle events.
        BillingClientLifecycle billingClientLifecycle = ((TRACRevApplication) getApplication()).getBillingClientLifecycle();
        billingClientLifecycle.setBillingClientSetupListener(new MainActivityCallbacks(this));
        getLifecycle().addObserver(billingClientLifecycle);

        getOnBackPressedDispatcher().addCallback(this, new MainActivityBackCallback(this, true));
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        broadcastManager.registerReceiver(notConnectedReceiver, new IntentFilter(IntentActions.NotConnectedToInternet));
        broadcastManager.registerReceiver(pdfViewerNotFoundReceiver, new IntentFilter(IntentActions.ActivityNotFoundIntentAction));

        // TYPE_NONE only appears on a fresh view model. After recreation the stored type is kept,
        // so the splash is not started over.
        viewModel.updateLegalStatement();
        if (viewModel.getBaseViewType() == BaseViewType.TYPE_NONE) {
            viewModel.postBaseViewType(BaseViewType.SPLASH);
        }
        // A restored activity carries the same launch intent it had already handled, so the deep
        // link is only read on a fresh start.
        if (savedInstanceState == null) {
            handleDeepLink(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused activity gets later links here instead of through onCreate.
        handleDeepLink(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // One analytics session spans each visible period; its events are uploaded when the
        // activity stops.
        TreasureDataHelper.getInstance().startSession();
    }

    @Override
    protected void onStop() {
        super.onStop();
        TreasureDataHelper.getInstance().endSession();
        TreasureDataHelper.getInstance().uploadEvent();
    }

    /**
     * Back from another app: the server may have gone into maintenance, or an update come out.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // During the splash no check runs here, since the splash runs its own MAINTENANCE_CHECK
        // step.
        if (isSignedIn()) {
            viewModel.checkMaintenance();
        }
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(notConnectedReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pdfViewerNotFoundReceiver);
        super.onDestroy();
    }

    /**
     * Sign-in is inferred from the screen type: anything other than TYPE_NONE and SPLASH counts.
     * For example, BILLING and WEBSITE both count as signed in.
     */
    private boolean isSignedIn() {
        BaseViewType type = viewModel.getBaseViewType();
        return type != BaseViewType.TYPE_NONE && type != BaseViewType.SPLASH;
    }

    /**
     * A web app link: kept for after the sign-in while the splash runs, else opened at once.
     */
    private void handleDeepLink(Intent intent) {
        Uri uri = intent.getData();
        // Launcher intents and intents without data stop here; only ACTION_VIEW with a URI is
        // treated as a link.
        if (!Intent.ACTION_VIEW.equals(intent.getAction()) || uri == null) {
            return;
        }
        LogUtil.d(TAG, "deep link " + uri);
        // During the splash the URI is parked; onViewTypeChanged pops it when it builds the
        // WebAppFragment.
        if (!isSignedIn()) {
            viewModel.pushWebAppUri(uri);
            return;
        }
        // For example, a link ending in ?token=abc posts "abc" as the deep link token. A link
        // without that parameter posts its whole string as the web app path.
        String token = uri.getQueryParameter("token");
        if (token != null) {
            webAppViewModel.mDeepLinkToken.postValue(token);
        } else {
            webAppViewModel.mWebAppPath.postValue(uri.toString());
        }
        // Re-posting WEBAPP would be harmless, because onViewTypeChanged keeps a WebAppFragment
        // already shown; the check just avoids the extra post.
        if (viewModel.getBaseViewType() != BaseViewType.WEBAPP) {
            viewModel.postBaseViewType(BaseViewType.WEBAPP);
        }
    }

    private void onMenuItemClick(MenuItem item) {
        // The tap is logged before the switch, so even behavior types that reach the default
        // branch are recorded.
        TreasureDataHelper.getInstance().addEvent(TDConst.functionIdBs, TDConst.screenIdAppHeader, item.actionId, null, null, null, null, null);
        switch (item.behaviorType) {
            case WEBAPP:
                webAppViewModel.mWebAppPath.postValue(item.urlString);
                viewModel.postBaseViewType(BaseViewType.WEBAPP);
                break;
            case WEBSITE:
                viewModel.openWebSite(item.urlString);
                break;
            case INQUIRY:
                viewModel.openWebSite(AppURL.getContactUrl());
                break;
            case BILLING:
                viewModel.postBaseViewType(BaseViewType.BILLING);
                break;
            case UNIT_SETTING:
                new UnitSettingDialogFragment().show(getSupportFragmentManager(), UnitSettingDialogFragment.TAG);
                break;
            case VIEW_PDF:
                PDFViewUtil.openPDFByExternalApp(this, item.urlString);
                break;
            case LOGOUT:
                // The drawer stays open while the confirmation is up, because this case leaves the
                // switch without reaching the closeDrawer below. It is closed only in
                // onLogoutYesClick.
                showDialog(new AlertDialog.Builder(this, R.style.AlertDialog)
                        .setTitle(R.string.hmbg_logout_title)
                        .setMessage(R.string.hmbg_logout_message)
                        .setPositiveButton(R.string.yes, new MainDialogClickListener(this, 4))
                        .setNegativeButton(R.string.no, new MainDialogClickListener(this, 5)), 1);
                break;
            // Unhandled behavior types return early and leave the drawer open.
            default:
                return;
        }
        binding.drawerLayout.closeDrawer(GravityCompat.START);
    }

    private void logout() {
        // Offline, the sign-out is only recorded as a flag in the saved config, because no network
        // logout can be made.
        if (viewModel.isNetworkAvailable(this)) {
            GigyaHelper.getShared().logout();
        } else {
            AppConfig.getInstance().setOfflineLogout(true);
            AppConfig.getInstance().save(this);
        }
        String sessionKey = AppConfidentialData.getInstance().getValue(AppConfidentialData.ConfidentialDataType.SESSION_KEY);
        // An empty value means no session key is stored, so no deletion is requested.
        if (!sessionKey.isEmpty()) {
            viewModel.deleteSessionKey(sessionKey);
        }
        AppConfidentialData.getInstance().clearAllButSessionKey();
        viewModel.resetValuesOnLogout();
        // Back to the splash; onViewTypeChanged then hides the app bar and locks the drawer.
        viewModel.postBaseViewType(BaseViewType.SPLASH);
    }

    @Override
    public void onCheckedChanged(boolean checked) {
        // The choice is persisted at once, so it holds on the next start as well.
        AppConfig.getInstance().setEnableLogging(checked);
        AppConfig.getInstance().save(this);
        // The second call is made only once TreasureDataHelper reports it is initialized.
        if (TreasureDataHelper.isInitialized) {
            k_2.n().f(checked);
        }
    }

    @Override
    public void onUserInfoClick() {
        GigyaHelper.getShared().showProfileScreenSet(new GigyaProfileListener() {
            @Override
            public void onChanged(JSONObject jsonObject) {
                // If the result has no profile object, nothing stored is changed. optString gives
                // "" for a missing key, so absent fields are saved as empty strings.
                JSONObject profile = jsonObject.optJSONObject("profile");
                if (profile == null) {
                    return;
                }
                String nickname = profile.optString("nickname");
                String photoUrl = profile.optString("photoURL");
                String country = profile.optString("country");
                AppConfidentialData data = AppConfidentialData.getInstance();
                if (photoUrl.isEmpty()) {
                    // As at the sign-in, a user without a photo keeps the default one.
                    photoUrl = data.getValue(AppConfidentialData.ConfidentialDataType.DEFAULT_PROFILE_IMAGE_URL);
                }
                data.setValue(AppConfidentialData.ConfidentialDataType.NICKNAME, nickname);
                data.setValue(AppConfidentialData.ConfidentialDataType.PROFILE_IMAGE_URL, photoUrl);
                data.setValue(AppConfidentialData.ConfidentialDataType.RESIDENCE_CODE, country);
                viewModel.changeUserInfo(nickname, photoUrl);
                // The menu flags are fetched again with the stored session key and the new
                // country, since the country can change what the menu offers.
                viewModel.getMenuControlFlagAfterProfileUpdate(data.getValue(AppConfidentialData.ConfidentialDataType.SESSION_KEY), country);
            }

            @Override
            public void onError(Error error) {
                // A failed read leaves the stored profile and the menu as they were.
                LogUtil.e(TAG, "profile update could not be read");
            }
        });
    }

    private void showNotConnectedDialog() {
        showDialog(new AlertDialog.Builder(this, R.style.AlertDialog)
                .setTitle(R.string.splash_check_error_title)
                .setMessage(R.string.splash_check_error_network)
                .setPositiveButton(R.string.ok, new DialogClickDispatcher(0)), 1);
    }

    /**
     * Only the dialog's buttons close it; its texts are translated when it shows.
     */
    private void showDialog(AlertDialog.Builder builder, int showKind) {
        // setCancelable(false) keeps back presses and outside touches from dismissing the dialog.
        // showKind only chooses which show listener is attached.
        AlertDialog dialog = builder.setCancelable(false).create();
        dialog.setOnShowListener(new DialogShowDispatcher(showKind));
        dialog.show();
    }

    private static void openStore(MainActivity activity) {
        // The store listing is found by appending this app's package name as the id query
        // parameter, and it opens in an external browser.
        WebBrowserUtil.openExternalBrowser(activity, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
    }

    /**
     * Only logs the update; nothing else reacts to it here.
     */
    public static void onTermsUrlUpdated(Boolean termsUrlUpdated) {
        LogUtil.d(TAG, "termsUrlUpdate " + termsUrlUpdated);
    }

    public static void onNotConnectedOkClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public static void onPdfViewerNotFoundOkClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public static boolean onForceUpdateDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true for the back key consumes it, so back cannot close the dialog; every
        // other key passes on.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    public static boolean onMaintenanceDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    public static void onDialogShow(DialogInterface dialog) {
        // This runs once the dialog is shown, so its title, message and buttons exist when they
        // are translated.
        Wovn.translateAlert((AlertDialog) dialog);
    }

    public static void onCommonUIDialogShow(DialogInterface dialog) {
        // The same translation, with the "CommonUI" argument passed as well.
        Wovn.translateAlert((AlertDialog) dialog, "CommonUI");
    }

    public static void onCutoutLeftChanged(MainActivity activity, Integer cutoutLeft) {
        View toolbar = activity.binding.appBarMain.toolbar;
        // Only the left padding is replaced and the other three are kept. For example, a 96 px
        // left cutout starts the toolbar content 96 px in.
        toolbar.setPadding(cutoutLeft, toolbar.getPaddingTop(), toolbar.getPaddingRight(), toolbar.getPaddingBottom());
    }

    public static void onCutoutRightChanged(MainActivity activity, Integer cutoutRight) {
        View toolbar = activity.binding.appBarMain.toolbar;
        toolbar.setPadding(toolbar.getPaddingLeft(), toolbar.getPaddingTop(), cutoutRight, toolbar.getPaddingBottom());
    }

    public static void onMenuItemsChanged(MainActivity activity, List<MenuItem> menuItems) {
        // Every menu list update builds a new adapter over the whole list.
        activity.binding.navExpandableListview.setAdapter(new MenuItemListAdapter(activity, menuItems));
    }

    public static void onShowNoticeChanged(MainActivity activity, Boolean showNotice) {
        activity.binding.appBarMain.noticeLayout.setVisibility(showNotice ? View.VISIBLE : View.GONE);
    }

    /**
     * "1": few free records are left; "2": none are.
     */
    public static void onWarningTypeChanged(MainActivity activity, String warningType) {
        // For example, "1" with remainingCnt 3 fills the format string with "3". A value other
        // than "1" or "2" leaves the text empty.
        String message = "";
        if (warningType.equals("1")) {
            message = activity.getString(R.string.web_app_reach_limited_format, String.valueOf(activity.viewModel.remainingCnt));
        } else if (warningType.equals("2")) {
            message = activity.getString(R.string.web_app_reached_limited);
        }
        activity.binding.appBarMain.noticeMessage.setText(message);
    }

    public static void onShowNotConnectedInternetChanged(MainActivity activity, Boolean showNotConnected) {
        if (showNotConnected) {
            // The flag is reset before the dialog is shown, so a value redelivered after
            // recreation does not show the dialog twice.
            activity.viewModel.showNotConnectedInternet.setValue(false);
            activity.showNotConnectedDialog();
        }
    }

    public static void onShowForceUpdateChanged(MainActivity activity, Boolean showForceUpdate) {
        // The flag is not reset and the dialog has no other way out: back is consumed and the only
        // button opens the store and finishes. A redelivered true shows it again.
        if (showForceUpdate) {
            activity.showDialog(new AlertDialog.Builder(activity, R.style.AlertDialog)
                    .setTitle(R.string.splash_check_update_title)
                    .setMessage(R.string.splash_check_update_message)
                    .setOnKeyListener(new DialogKeyDispatcher(0))
                    .setPositiveButton(R.string.splash_check_update_button_store, new MainDialogClickListener(activity, 0)), 0);
        }
    }

    public static void onShowOptionalUpdateChanged(MainActivity activity, Boolean showOptionalUpdate) {
        if (showOptionalUpdate) {
            // Reset first, as with the not-connected flag, so the optional update is offered once
            // per true.
            activity.viewModel.showOptionalUpdate.setValue(false);
            activity.showDialog(new AlertDialog.Builder(activity, R.style.AlertDialog)
                    .setTitle(R.string.splash_check_update_title)
                    .setMessage(R.string.splash_check_update_message)
                    .setPositiveButton(R.string.splash_check_update_button_store, new MainDialogClickListener(activity, 1))
                    .setNegativeButton(R.string.splash_check_update_button_later, new MainDialogClickListener(activity, 2)), 0);
        }
    }

    /**
     * The app bar and the drawer only come with the signed-in screens. A web app already shown
     * stays: its page follows WebAppViewModel. A splash already shown (restored with the
     * activity) stays too: it goes on from its step.
     */
    public static void onViewTypeChanged(MainActivity activity, BaseViewType type) {
        LogUtil.d(TAG, "onViewTypeChanged: " + type);
        // The fragment currently in the content container decides whether a new one is needed.
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
        // This early return also skips the app bar and drawer updates; a web app shown is already
        // signed in.
        if (type == BaseViewType.WEBAPP && shown instanceof WebAppFragment) {
            return;
        }
        boolean signedIn = activity.isSignedIn();
        // isSignedIn reads the view model's current type, which the observer is reporting.
        activity.binding.appBarMain.appBarLayout.setVisibility(signedIn ? View.VISIBLE : View.GONE);
        activity.binding.drawerLayout.setDrawerLockMode(signedIn ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        if (type == BaseViewType.SPLASH && shown instanceof SplashFragment) {
            return;
        }
        Fragment fragment;
        switch (type) {
            case SPLASH:
                fragment = new SplashFragment();
                break;
            case WEBAPP:
                // popWebAppUri hands over a link parked by handleDeepLink during the splash.
                fragment = WebAppFragment.newInstance(activity.viewModel.popWebAppUri());
                break;
            case BILLING:
                fragment = BillingFragment.newInstance();
                break;
            case WEBSITE:
                fragment = WebsiteFragment.newInstance(activity.viewModel.getWebsiteUrlString());
                break;
            // TYPE_NONE and any type without a screen of its own get the blank EmptyFragment.
            default:
                fragment = new EmptyFragment();
                break;
        }
        // replace drops the old screen. commit runs the transaction asynchronously, so the new
        // fragment is not there until the fragment manager executes it.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.nav_host_fragment_content_main, fragment).commit();
    }

    /**
     * Billing is connected: purchases the store holds are reported to the server, once signed in.
     */
    public static void onBillingSetupFinished(MainActivity activity) {
        // An empty session key means nobody is signed in yet, so there is no account to report
        // purchases for.
        if (!AppConfidentialData.getInstance().getValue(AppConfidentialData.ConfidentialDataType.SESSION_KEY).isEmpty()) {
            activity.viewModel.syncPurchases();
        }
    }

    public static void onServerMaintenance(MainActivity activity) {
        // A maintenance notice during use: back is consumed and OK finishes the activity.
        activity.showDialog(new AlertDialog.Builder(activity, R.style.AlertDialog)
                .setTitle(R.string.server_maintenance_title)
                .setMessage(R.string.server_maintenance_message)
                .setOnKeyListener(new DialogKeyDispatcher(1))
                .setPositiveButton(R.string.ok, new MainDialogClickListener(activity, 3)), 0);
    }

    /**
     * Edge to edge: the bars' and the cutout's sizes go to the view model, for the screens to
     * keep clear of them.
     */
    public static WindowInsetsCompat onApplyWindowInsets(MainActivity activity, View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        Insets cutout = insets.getInsets(WindowInsetsCompat.Type.displayCutout());
        MainViewModel vm = activity.viewModel;
        vm.systemBarTop.setValue(bars.top);
        vm.systemBarBottom.setValue(bars.bottom);
        // Each side margin takes the larger of the bar and the cutout. For example, with bars.left
        // 0 and cutout.left 96, marginLeft is 96; with bars.left 48 and cutout.left 0, it is 48
        // while cutoutLeft is 0.
        vm.marginLeft.setValue(Math.max(bars.left, cutout.left));
        vm.marginRight.setValue(Math.max(bars.right, cutout.right));
        vm.cutoutLeft.setValue(cutout.left);
        vm.cutoutRight.setValue(cutout.right);
        // The insets are returned unconsumed, so child views still receive them.
        return insets;
    }

    public static void onForceUpdateStoreClick(MainActivity activity, DialogInterface dialog, int which) {
        openStore(activity);
        // Finishing after the store opens keeps the outdated app from going on.
        activity.finish();
    }

    public static void onOptionalUpdateStoreClick(MainActivity activity, DialogInterface dialog, int which) {
        openStore(activity);
        // Both answers to the optional update call skipUpdate, so the app goes on after the store
        // is opened too.
        activity.viewModel.skipUpdate();
    }

    public static void onOptionalUpdateLaterClick(MainActivity activity, DialogInterface dialog, int which) {
        activity.viewModel.skipUpdate();
    }

    public static void onMaintenanceOkClick(MainActivity activity, DialogInterface dialog, int which) {
        activity.finish();
    }

    public static void onLogoutYesClick(MainActivity activity, DialogInterface dialog, int which) {
        // logout has already posted SPLASH, so the drawer is closed before onViewTypeChanged locks
        // it.
        activity.logout();
        activity.binding.drawerLayout.closeDrawer(GravityCompat.START);
    }

    public static void onLogoutNoClick(MainActivity activity, DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public static void onNavigationIconClick(MainActivity activity, View view) {
        activity.binding.drawerLayout.openDrawer(GravityCompat.START);
    }

    public static void onNavCloseClick(MainActivity activity, View view) {
        activity.binding.drawerLayout.closeDrawer(GravityCompat.START);
    }

    public static void onNoticeDetailClick(MainActivity activity, View view) {
        // The notice is hidden first, so it does not come back along with the detail page.
        activity.viewModel.showNotice.setValue(false);
        activity.webAppViewModel.transitLP(activity);
    }

    public static void onNoticeCloseClick(MainActivity activity, View view) {
        activity.viewModel.showNotice.setValue(false);
    }

    /**
     * The logo leads back to the web app from the other screens (a web app shown stays as it is).
     */
    public static void onLogoClick(MainActivity activity, View view) {
        // If the web app is already shown, onViewTypeChanged returns early and its page stays as
        // it is.
        activity.viewModel.postBaseViewType(BaseViewType.WEBAPP);
    }
}
