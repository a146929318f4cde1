package dispatch;

import app.dispatch.BillingFlowParams;

/**
 * Stand-in for Play Billing's BillingFlowParams under the name BillingLiveDataObserver gives it;
 * the params themselves are A0.j_2.
 */
public abstract class BuyEvent extends BillingFlowParams {
}
