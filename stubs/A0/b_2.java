package A0;

import android.content.Context;

/**
 * Stand-in for Play Billing's BillingClient.Builder: b = pending-purchases params, c = the
 * purchases-updated listener.
 */
public class b_2 {
    public v2.e_2 b;
    public s_2 c;

    public b_2(Context context) {
    }

    /** Whether the app's manifest turns billing overrides testing on: never here. */
    public boolean a() {
        return false;
    }
}
