package A0;

/**
 * Stand-in for Play Billing's internal table of BillingResults: a and j = OK,
 * k = SERVICE_DISCONNECTED, p = FEATURE_NOT_SUPPORTED for product details.
 */
public final class P_2 {
    public static final k_2 a = new k_2(0, "");
    public static final k_2 j = new k_2(0, "");
    public static final k_2 k = new k_2(-1, "Service connection is disconnected.");
    public static final k_2 p = new k_2(-2, "Client does not support ProductDetails.");
}
