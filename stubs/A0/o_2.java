package A0;

import java.util.List;

import app.dispatch.OfferDetails;
import app.dispatch.PricingPhase;

/**
 * Stand-in for Play Billing's ProductDetails.SubscriptionOfferDetails: a = offer token.
 */
public class o_2 extends OfferDetails {
    public final String a;

    public o_2(String offerToken, List<PricingPhase> pricingPhases) {
        super(pricingPhases);
        a = offerToken;
    }
}
