package A1;

import A0.t_2;

import com.google.android.gms.internal.play_billing.C_2;

/**
 * Stand-in for Play Billing's QueryProductDetailsParams.Builder: d = the products to ask for.
 */
public class j_2 {
    public C_2<t_2> d;

    public j_2(int kind) {
    }
}
