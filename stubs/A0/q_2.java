package A0;

import java.util.List;

/**
 * Stand-in for Play Billing's ProductDetailsResponseListener.
 */
public interface q_2 {
    void onProductDetailsResponse(k_2 billingResult, List<p> productDetailsList);
}
