package A0;

/**
 * Stand-in for two Play Billing classes that the app merges, chosen by kind: 0 =
 * AcknowledgePurchaseParams (d = purchase token), 1 = QueryPurchasesParams.Builder (d = product type).
 */
public class a_2 {
    public String d;

    public a_2(int kind) {
    }
}
