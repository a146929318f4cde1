package A0;

import com.google.android.gms.internal.play_billing.C_2;

/**
 * Stand-in for Play Billing's QueryProductDetailsParams: a = the products asked for.
 */
public class u_2 {
    public final C_2<t_2> a;

    public u_2(A1.j_2 builder) {
        a = builder.d;
    }
}
