package A;

import A0.p;

/**
 * Stand-in for Play Billing's BillingFlowParams.ProductDetailsParams.Builder: d = product
 * details, e = offer token.
 */
public class i_2 {
    public p d;
    public String e;

    public i_2(int kind, boolean flag) {
    }
}
