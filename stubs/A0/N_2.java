package A0;

/**
 * Stand-in for a constant of Play Billing's internal logger; it is only read.
 */
public final class N_2 {
    public static final int a = 0;
}
