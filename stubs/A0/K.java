package A0;

import android.content.Context;

/**
 * Stand-in for Play Billing's client subclass for billing overrides testing; it behaves as d_2.
 */
public class K extends d_2 {
    public K(v2.e_2 pendingPurchasesParams, Context context, s_2 listener) {
        super(pendingPurchasesParams, context, listener);
    }

    public K(v2.e_2 pendingPurchasesParams, Context context) {
        super(pendingPurchasesParams, context);
    }
}
