package app.dispatch;

import A0.k_2;

/**
 * Stand-in for Play Billing's BillingResult as the library internals merged into the app name it
 * (A0.k_2).
 */
public class DelayedTranslator extends k_2 {
    public DelayedTranslator(int code, String debugMessage) {
        super(code, debugMessage);
    }
}
