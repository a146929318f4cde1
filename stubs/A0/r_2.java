package A0;

import app.dispatch.PurchasesResponseListener;

/**
 * Stand-in for Play Billing's PurchasesResponseListener, which the library internals also call
 * app.dispatch.PurchasesResponseListener.
 */
public interface r_2 extends PurchasesResponseListener {
}
