package A0;

/**
 * Stand-in for Play Billing's QueryPurchasesParams, made from its builder (a_2); the stand-in
 * client answers with all its purchases, so it keeps nothing.
 */
public class v_2 {
    public v_2(a_2 builder) {
    }
}
