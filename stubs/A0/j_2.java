package A0;

import java.util.List;

import dispatch.BuyEvent;

/**
 * Stand-in for Play Billing's BillingFlowParams (also named dispatch.BuyEvent and
 * app.dispatch.BillingFlowParams): d = obfuscated account id, e = product details params,
 * f = subscription update params.
 */
public class j_2 extends BuyEvent {
    public final String d;
    public final List<g_2> e;
    public final h f;

    j_2(f_2 builder) {
        d = builder.d;
        e = builder.e;
        f = builder.f;
    }
}
