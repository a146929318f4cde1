package app.dispatch;

/**
 * Stand-in for Play Billing's ProductDetails.PricingPhase: price = formatted price.
 */
public class PricingPhase {
    public final String price;

    public PricingPhase(String price) {
        this.price = price;
    }
}
