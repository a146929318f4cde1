package A0;

/**
 * Stand-in for Play Billing's BillingFlowParams.SubscriptionUpdateParams(.Builder): a = the
 * default flag, b = replacement mode, c = old purchase token.
 */
public class h {
    public boolean a;
    public int b;
    public String c;
}
