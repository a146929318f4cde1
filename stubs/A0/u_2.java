package A0;

/**
 * Stand-in for Play Billing's QueryProductDetailsParams, made from its builder (A1.j_2); the
 * stand-in client answers the app's one plan, so it keeps nothing.
 */
public class u_2 {
    public u_2(A1.j_2 builder) {
    }
}
