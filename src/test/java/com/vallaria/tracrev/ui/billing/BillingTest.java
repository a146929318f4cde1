/*
 * Drives the plan screen. openPlans signs in, taps the menu entry and waits until BillingFragment
 * shows the priced one-month label. The tests then buy without payment, restore a store purchase,
 * count timer threads and force a cancelled state. Each test gets BillingViewModel through
 * ViewModelProvider on the fragment itself, so it reads the same instance the screen uses.
 * linkedOnTheServer asks the backend directly through the retrying API service, because the screen
 * shows nothing for a restore.
 */
package com.vallaria.tracrev.ui.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.Purchase;
import com.vallaria.tracrev.AppTestBase;
import com.vallaria.tracrev.R;
import com.vallaria.tracrev.TRACRevApplication;
import com.vallaria.tracrev.api.ApiClient;
import com.vallaria.tracrev.appdef.AppConfidentialData.ConfidentialDataType;
import com.vallaria.tracrev.appdef.AppURL;
import com.vallaria.tracrev.billing.BillingConst;
import com.vallaria.tracrev.gigya.GigyaHelper;

import org.junit.Test;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import A0.d_2;

public class BillingTest extends AppTestBase {

    private void openPlans() {
        signIn();
        waitFor(() -> activity.viewModel.specifiedFlag);
        tapMenu(4, 1);
        // Waiting for the price text as well as the fragment means product details are on screen
        // before any test clicks a plan.
        waitFor(() -> screen() instanceof BillingFragment && "1 Month Plan/¥480".equals(text(R.id.button_1month)));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The restore's call to the server has no answer the screen shows, so the server is asked. */
    private boolean linkedOnTheServer() {
        HashMap<String, String> session = new HashMap<>();
        session.put("Session-Key", stored(ConfidentialDataType.SESSION_KEY));
        try {
            // isSubscribed is compared as the string "1"; any other value, null included, counts
            // as not linked.
            return "1".equals(ApiClient.getApiServiceWithSessionKeyRetry().getSubscriptionStatus(session).execute().body().isSubscribed);
        } catch (IOException e) {
            // Rethrown unchecked so the method can serve as the boolean condition passed to
            // waitFor.
            throw new UncheckedIOException(e);
        }
    }

    private Intent clickAndGetStarted(int id) {
        activity.findViewById(id).performClick();
        // An always-true condition still goes through waitFor, giving queued work a turn before
        // the started intent is read.
        waitFor(() -> true);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Unsubscribed: the plan and the free limit are shown, buying is answered unpaid, the links open. */
    @Test
    public void plansShowTheStatusBuyIsAnsweredUnpaidAndLinksOpen() {
        openPlans();
        assertEquals(View.GONE, activity.findViewById(R.id.ll_header).getVisibility());
        assertEquals("Up to 10 records", text(R.id.text_billing_free_record_count));
        BillingViewModel plans = new ViewModelProvider(screen()).get(BillingViewModel.class);
        Button buy = activity.findViewById(R.id.button_1month);
        buy.performClick();
        // isPurchasing is already true right after the click, before the unpaid answer arrives and
        // clears it.
        assertTrue(plans.isPurchasing);
        waitFor(() -> !plans.isPurchasing);
        assertTrue(events().contains("clickButton_change_plan_one_month"));
        // An enabled button and a hidden header after the answer show that no plan was taken.
        assertTrue(buy.isEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_header).getVisibility());

        assertEquals(GigyaHelper.termUrlString, clickAndGetStarted(R.id.button_term_of_use).getDataString());
        assertEquals(GigyaHelper.privacyUrlString, clickAndGetStarted(R.id.button_privacy_policy).getDataString());
        Intent commerce = clickAndGetStarted(R.id.button_specified_commercial_transactions);
        assertEquals(AppURL.getNoticeForCommerceURL(), commerce.getDataString());
        // Only the commerce notice is checked for the custom-tab session extra; the two policy
        // links are checked by URL only.
        assertTrue(commerce.hasExtra(CustomTabsIntent.EXTRA_SESSION));
    }

    /**
     * Restore: the store's purchase is linked on the server, refresh shows the plan with its renewal
     * date, and cancel leads to the store's subscriptions.
     */
    @Test
    public void restoreLinksTheStorePurchaseAndCancelLeadsToTheStore() throws Exception {
        openPlans();
        // The backend and the billing client's purchase below share token "token-1" and the
        // one-month product id, and the purchase is marked acknowledged.
        backend.addStorePurchase("token-1", BillingConst.ONE_MONTH_PRODUCT_ID);
        d_2 store = (d_2) ((TRACRevApplication) activity.getApplication()).getBillingClientLifecycle().getBillingClient();
        store.purchases.add(new Purchase("{\"purchaseToken\":\"token-1\",\"productId\":\"" + BillingConst.ONE_MONTH_PRODUCT_ID + "\",\"acknowledged\":true}", ""));
        activity.findViewById(R.id.button_sync_purchase).performClick();
        // Confirms the restore in its dialog; the logged event below is the sign that the restore
        // step ran.
        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> events().contains("clickButton_link_purchase_status_restore"));
        // The server is polled until it reports the subscription, since the screen shows nothing
        // for the link.
        waitFor(this::linkedOnTheServer);
        activity.findViewById(R.id.refresh).performClick();
        waitFor(() -> activity.findViewById(R.id.ll_header).getVisibility() == View.VISIBLE);
        // The renewal date is filled after the header becomes visible, so it is awaited on its
        // own.
        waitFor(() -> !text(R.id.header_update_date).isEmpty());
        assertTrue(text(R.id.header_status).contains("1 Month Plan"));
        // With the one-month plan active, its buy button is disabled.
        assertFalse(activity.findViewById(R.id.button_1month).isEnabled());

        activity.findViewById(R.id.button_header_cancel).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main) instanceof CancelSubscriptionFragment);
        assertEquals("After cancelling, up to 10 records can be viewed.", text(R.id.billing_cancel_notice1));
        assertEquals("https://play.google.com/store/account/subscriptions", clickAndGetStarted(R.id.button_next).getDataString());
        activity.findViewById(R.id.button_back_to_billing).performClick();
        waitFor(() -> screen() instanceof BillingFragment);
    }

    /** A second acknowledgement replaces the status polling, and leaving the screen stops it all. */
    @Test
    public void purchasePollingStopsWithTheScreen() {
        openPlans();
        BillingFragment screen = (BillingFragment) screen();
        BillingViewModel plans = new ViewModelProvider(screen).get(BillingViewModel.class);
        activity.findViewById(R.id.button_1month).performClick();
        waitFor(() -> !plans.isPurchasing);
        // Taken after the purchase answer, so only threads started by the two calls below count.
        Set<Thread> before = timerThreads();
        BillingFragment.startRefreshOnPurchaseTimer(screen);
        waitFor(() -> true);
        BillingFragment.startRefreshOnPurchaseTimer(screen);
        // The two starts, with a turn of queued work between them, must leave exactly two more
        // Timer- threads than the snapshot.
        waitFor(() -> timerThreads().size() == before.size() + 2);
        tapMenu(1, -1);
        // Leaving for another screen must bring the timer threads back to the exact set taken
        // before the starts.
        waitFor(() -> !(screen() instanceof BillingFragment) && timerThreads().equals(before));
    }

    private static Set<Thread> timerThreads() {
        Set<Thread> timers = new HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // java.util.Timer names its threads "Timer-" plus a number by default; this counts
            // every such thread in the process, not only the screen's.
            if (thread.getName().startsWith("Timer-")) timers.add(thread);
        }
        return timers;
    }

    /** A cancelled plan whose product details have not come yet shows the status without the plan's name. */
    @Test
    public void aCancelledPlanShowsBeforeItsDetails() {
        openPlans();
        BillingViewModel plans = new ViewModelProvider(screen()).get(BillingViewModel.class);
        // An empty detail map means the one-month product has no details yet; the state is set
        // after the product id, so the header update already sees the id.
        plans.getProductIdWithProductDetails().setValue(new HashMap<>());
        plans.currentProductId = BillingConst.ONE_MONTH_PRODUCT_ID;
        plans.subscriptionState.setValue(BillingViewModel.SubscriptionState.Canceled);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.header_status).getVisibility());
        // The header is shown, but without the plan name, because no details exist for it.
        assertFalse(text(R.id.header_status).contains("1 Month Plan"));
    }
}
