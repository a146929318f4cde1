package A0;

/**
 * Stand-in for Play Billing's SubscriptionUpdateParams.Builder as the app fills it: a =
 * replacement mode, b = old purchase token.
 */
public class i_2 {
    public int a;
    public String b;
}
