package A0;

/**
 * Stand-in for Play Billing's BillingFlowParams.ProductDetailsParams, made from its builder
 * (A.i_2); the stand-in's purchase flow buys nothing, so it keeps nothing.
 */
public class g_2 {
    public g_2(A.i_2 builder) {
    }
}
