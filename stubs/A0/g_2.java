package A0;

/**
 * Stand-in for Play Billing's BillingFlowParams.ProductDetailsParams: d = product details,
 * e = offer token.
 */
public class g_2 {
    public final p d;
    public final String e;

    public g_2(A.i_2 builder) {
        d = builder.d;
        e = builder.e;
    }
}
