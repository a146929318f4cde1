package app.dispatch;

/**
 * Stand-in for Play Billing's BillingFlowParams under the name BillingFragment gives it; the
 * params themselves are A0.j_2.
 */
public abstract class BillingFlowParams {
}
