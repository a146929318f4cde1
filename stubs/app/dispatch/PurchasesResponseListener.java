package app.dispatch;

import A0.k_2;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Stand-in for Play Billing's PurchasesResponseListener (also A0.r_2).
 */
public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(k_2 billingResult, List<Purchase> purchases);
}
