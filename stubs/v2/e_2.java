package v2;

/**
 * Stand-in for Play Billing's PendingPurchasesParams; the int is the kind of the class the app
 * merged it into.
 */
public class e_2 {
    public e_2(int kind) {
    }
}
