package app.dispatch;

import A0.c_2;
import A0.k_2;
import A0.s_2;

/**
 * Stand-in for Play Billing's BillingClientImpl as the library internals merged into the app name
 * it: broadcastManager.listener = the purchases-updated listener; logResult = the failure logger,
 * which keeps nothing here. A0.d_2 is the client itself.
 */
public abstract class BillingClient extends c_2 {
    public final BroadcastManager broadcastManager;

    protected BillingClient(s_2 listener) {
        broadcastManager = new BroadcastManager(listener);
    }

    public void logResult(int reason, int operation, k_2 result) {
    }

    public static final class BroadcastManager {
        public final s_2 listener;

        BroadcastManager(s_2 listener) {
            this.listener = listener;
        }
    }
}
