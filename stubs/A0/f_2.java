package A0;

import java.util.ArrayList;

/**
 * Stand-in for Play Billing's BillingFlowParams.Builder (made with an int): d = obfuscated account
 * id, e = product details params, f = subscription update params, h() = build.
 */
public class f_2 {
    public String d;
    public ArrayList<g_2> e;
    public h f;

    public f_2(int kind) {
    }

    public j_2 h() {
        return new j_2(this);
    }
}
