package app.dispatch;

import java.util.List;

/**
 * Stand-in for Play Billing's ProductDetails under the name BillingFragment gives it (A0.p):
 * name = product name, offerDetailsList = subscription offers.
 */
public class EventReporter {
    public final String name;
    public final List<? extends OfferDetails> offerDetailsList;

    public EventReporter(String name, List<? extends OfferDetails> offerDetailsList) {
        this.name = name;
        this.offerDetailsList = offerDetailsList;
    }
}
