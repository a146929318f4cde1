/*
 * Shows the subscription cancellation screen. It builds notice text that includes the free-use
 * limit passed in at creation, plus a clickable terms link. Its three buttons either pop the back
 * stack or open the Play Store subscriptions page, and each action records a TreasureData event.
 * Margins come from activity-scoped LiveData through CancelSubscriptionObserver. The private
 * handlers are reached through public static bridge methods, which the listener and observer
 * classes call.
 */
package com.vallaria.tracrev.ui.billing;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.vallaria.tracrev.AppResources;
import com.vallaria.tracrev.activity.MainViewModel;
import com.vallaria.tracrev.databinding.FragmentCancelBinding;
import com.vallaria.tracrev.gigya.GigyaHelper;
import com.vallaria.tracrev.treasuredata.TreasureDataHelper;
import com.vallaria.tracrev.ui.AppBaseFragment;
import com.vallaria.tracrev.util.CustomTabsUtil;
import com.vallaria.tracrev.util.LogUtil;
import com.vallaria.tracrev.util.TextUtil;
import com.vallaria.tracrev.util.WebBrowserUtil;

public class CancelSubscriptionFragment extends AppBaseFragment {
    /**
     * Log tag used by addTreasureDataEvent.
     */
    private static final String TAG = CancelSubscriptionFragment.class.getSimpleName();

    /**
     * Obtained from the activity's ViewModelProvider, so it is the same instance the activity and
     * its other fragments see.
     */
    private MainViewModel mainViewModel;
    /**
     * Assigned in onCreateView before setupEvent and setupNoticeLink run, since both read views
     * from it.
     */
    private FragmentCancelBinding binding;

    /**
     * The codes 0, 1 and 2 must stay in step with the switch in CancelSubscriptionClickListener.
     */
    private void setupEvent() {
        binding.buttonBackToBilling.setOnClickListener(new CancelSubscriptionClickListener(this, 0));
        binding.buttonDoNotCancel.setOnClickListener(new CancelSubscriptionClickListener(this, 1));
        binding.buttonNext.setOnClickListener(new CancelSubscriptionClickListener(this, 2));
    }

    /**
     * The notice is assembled from a leading text, a link label and a trailing text, with the
     * ClickableSpan attached to the link label. Tapping the link logs an event and opens the terms
     * URL held in GigyaHelper in an in-app browser tab.
     */
    private void setupNoticeLink() {
        TextView billingCancelNotice4 = binding.billingCancelNotice4;
        String beginningText = getResources().getString(AppResources.string.billing_cancel_beginning_notice4);
        String laterText = getResources().getString(AppResources.string.billing_cancel_later_notice4);
        ClickableSpan linkTerms = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                addTreasureDataEvent("clickButton_link_terms");
                CustomTabsUtil.openInnerBrowser(requireActivity(), GigyaHelper.termUrlString);
            }
        };
        billingCancelNotice4.setText(TextUtil.getTranslatedSpannedString(beginningText, getString(AppResources.string.billing_cancel_notice4_link), laterText, linkTerms));
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, and the
        // link would do nothing.
        billingCancelNotice4.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Pops the parent fragment manager's back stack, returning to whichever fragment sits beneath
     * this one. The view argument is not read.
     */
    private void navigateBackToBilling(View v) {
        getParentFragmentManager().popBackStack();
    }

    /**
     * The event is recorded after the pop is requested; popBackStack is asynchronous, so the call
     * still runs while the fragment is attached.
     */
    private void handleDoNotCancel(View v) {
        navigateBackToBilling(v);
        addTreasureDataEvent("clickButton_not_cancellation_check");
    }

    /**
     * Opens the Play Store subscriptions page in an external browser instead of cancelling in the
     * app, then records the cancellation click.
     */
    private void openSubscriptions(View v) {
        String playStoreSubscriptionUrl = "https://play.google.com/store/account/subscriptions";
        WebBrowserUtil.openExternalBrowser(getActivity(), playStoreSubscriptionUrl);
        addTreasureDataEvent("clickButton_cancellation");
    }

    /**
     * Every event from this screen uses the same two leading arguments; only the action name
     * varies, and the remaining five arguments are passed as null.
     */
    private void addTreasureDataEvent(String action) {
        LogUtil.d(TAG, "addTreasureDataEvent");
        TreasureDataHelper.getInstance().addEvent("ac", "tac02d010", action, null, null, null, null, null);
    }

    /**
     * Storing the count in the arguments Bundle rather than a field keeps it across fragment
     * recreation, since the framework restores fragment arguments.
     */
    public static CancelSubscriptionFragment newInstance(String freeCountLimit) {
        Bundle bundle = new Bundle();
        bundle.putString("freeLimitCount", freeCountLimit);

        CancelSubscriptionFragment fragment = new CancelSubscriptionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Scoped to requireActivity, which throws if the fragment is not attached at this point.
        mainViewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);

        binding = FragmentCancelBinding.inflate(inflater, container, false);

        TextView billingNotice = binding.billingCancelNotice1;
        Bundle bundle = getArguments();
        // The default "10" is used only when no arguments Bundle exists. A Bundle without the
        // "freeLimitCount" key yields null, which is then formatted into the notice as it stands.
        String freeLimitCount = bundle != null ? bundle.getString("freeLimitCount") : "10";
        // The count fills the placeholder in the notice1 string; for example, a count of "5" is
        // inserted in place of its format argument.
        String billingNoticeText = getString(AppResources.string.billing_cancel_notice1, freeLimitCount);
        billingNotice.setText(billingNoticeText);

        FrameLayout view = binding.getRoot();
        setupEvent();
        setupNoticeLink();
        // Logged on every view creation, so returning to this screen after its view was destroyed
        // records the open event again.
        addTreasureDataEvent("open_initial_screen");

        // Observers are bound to the view lifecycle, so they stop when the view is destroyed. If
        // the LiveData already holds a value, it is delivered straight away and the margins are
        // applied on first display.
        mainViewModel.marginLeft.observe(getViewLifecycleOwner(), new CancelSubscriptionObserver(this, 0));
        mainViewModel.marginRight.observe(getViewLifecycleOwner(), new CancelSubscriptionObserver(this, 1));
        mainViewModel.systemBarBottom.observe(getViewLifecycleOwner(), new CancelSubscriptionObserver(this, 2));

        return view;
    }

    /**
     * All three margin handlers act on the root layout, so the whole screen shifts away from the
     * system bars and insets.
     */
    private void onMarginLeftChanged(Integer marginValue) {
        setMarginLeft(binding.cancelSubscriptionRoot, marginValue);
    }

    private void onMarginRightChanged(Integer marginValue) {
        setMarginRight(binding.cancelSubscriptionRoot, marginValue);
    }

    private void onMarginBottomChanged(Integer marginValue) {
        setMarginBottom(binding.cancelSubscriptionRoot, marginValue);
    }

    /**
     * Static bridges let CancelSubscriptionObserver and CancelSubscriptionClickListener reach the
     * private instance methods.
     */
    public static void updateMarginRight(CancelSubscriptionFragment fragment, Integer marginValue) {
        fragment.onMarginRightChanged(marginValue);
    }

    public static void onDoNotCancelClick(CancelSubscriptionFragment fragment, View v) {
        fragment.handleDoNotCancel(v);
    }

    public static void onOpenSubscriptionsClick(CancelSubscriptionFragment fragment, View v) {
        fragment.openSubscriptions(v);
    }

    public static void updateMarginBottom(CancelSubscriptionFragment fragment, Integer marginValue) {
        fragment.onMarginBottomChanged(marginValue);
    }

    public static void updateMarginLeft(CancelSubscriptionFragment fragment, Integer marginValue) {
        fragment.onMarginLeftChanged(marginValue);
    }

    public static void onBackToBillingClick(CancelSubscriptionFragment fragment, View v) {
        fragment.navigateBackToBilling(v);
    }
}
