package A0;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Stand-in for Play Billing's PurchasesUpdatedListener.
 */
public interface s_2 {
    void onPurchasesUpdated(k_2 billingResult, List<Purchase> purchases);
}
