package A0;

/**
 * Stand-in for Play Billing's QueryProductDetailsParams.Product; the app's build folded its
 * fields away.
 */
public class t_2 {
}
