package A0;

/**
 * Stand-in for Play Billing's BillingClientStateListener.
 */
public interface e_2 {
    void onBillingSetupFinished(k_2 billingResult);

    void onBillingServiceDisconnected();
}
