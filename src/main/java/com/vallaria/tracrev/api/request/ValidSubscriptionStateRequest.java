/*
 * Carries one purchase token as an immutable value set once by the constructor.
 */
package com.vallaria.tracrev.api.request;

public class ValidSubscriptionStateRequest {
    public final String purchaseToken;

    public ValidSubscriptionStateRequest(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }
}
