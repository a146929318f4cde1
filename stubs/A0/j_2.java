package A0;

import dispatch.BuyEvent;

/**
 * Stand-in for Play Billing's BillingFlowParams (also named dispatch.BuyEvent and
 * app.dispatch.BillingFlowParams), made from its builder (f_2); the stand-in's purchase flow
 * buys nothing, so it keeps nothing.
 */
public class j_2 extends BuyEvent {
    j_2(f_2 builder) {
    }
}
