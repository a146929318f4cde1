package A0;

/**
 * Stand-in for Play Billing's QueryPurchasesParams: a = product type.
 */
public class v_2 {
    public final String a;

    public v_2(a_2 builder) {
        a = builder.d;
    }
}
