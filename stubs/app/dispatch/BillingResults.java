package app.dispatch;

/**
 * Stand-in for Play Billing's internal table of BillingResults (A0.P_2) as the library internals
 * name it: DEFAULT_RESULT = SERVICE_TIMEOUT.
 */
public final class BillingResults {
    public static final DelayedTranslator DEFAULT_RESULT = new DelayedTranslator(-3, "Timeout communicating with service.");
}
