package A0;

import java.util.List;

import app.dispatch.EventReporter;

/**
 * Stand-in for Play Billing's ProductDetails: c = product id, i = subscription offers (the same
 * list as offerDetailsList), a() = the one-time purchase offer, which a subscription lacks.
 */
public class p extends EventReporter {
    public final String c;
    public final List<o_2> i;

    public p(String productId, String name, List<o_2> offers) {
        super(name, offers);
        c = productId;
        i = offers;
    }

    public OneTimePurchaseOfferDetails a() {
        return null;
    }

    /** a = offer token. */
    public static final class OneTimePurchaseOfferDetails {
        public String a;
    }
}
