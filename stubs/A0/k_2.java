package A0;

/**
 * Stand-in for Play Billing's BillingResult: a = response code, b = debug message.
 */
public class k_2 {
    public final int a;
    public final String b;

    public k_2(int a, String b) {
        this.a = a;
        this.b = b;
    }
}
