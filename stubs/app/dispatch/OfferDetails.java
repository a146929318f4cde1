package app.dispatch;

import java.util.List;

/**
 * Stand-in for Play Billing's ProductDetails.SubscriptionOfferDetails under the name
 * BillingFragment gives it (A0.o_2): pricingPhases.phaseList = the offer's pricing phases.
 */
public class OfferDetails {
    public final PricingPhases pricingPhases;

    public OfferDetails(List<PricingPhase> phases) {
        pricingPhases = new PricingPhases(phases);
    }

    public static final class PricingPhases {
        public final List<PricingPhase> phaseList;

        PricingPhases(List<PricingPhase> phaseList) {
            this.phaseList = phaseList;
        }
    }
}
