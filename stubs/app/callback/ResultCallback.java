package app.callback;

import A0.k_2;

/**
 * Stand-in for Play Billing's AcknowledgePurchaseResponseListener.
 */
public interface ResultCallback {
    void onResult(k_2 billingResult);
}
