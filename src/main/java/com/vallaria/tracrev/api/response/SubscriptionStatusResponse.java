/*
 * Holds one subscription status snapshot: status, date, store and change values as strings, and
 * four counters as ints. isSubscribed is a string, not a boolean, so checks on it must compare
 * text. The constructor sets every field except subscriptionId, the only non-final field.
 */
package com.vallaria.tracrev.api.response;

public class SubscriptionStatusResponse {
    public final String isSubscribed;
    public final String subscriptionStatus;
    public final String startDate;
    public final String endDate;
    public final String autoRenewalStatus;
    public final String billingStore;
    public final String subscriptionChangeFlg;
    public final String newSubscriptionId;
    public final String subscriptionChangeDate;
    /**
     * This is not a constructor parameter, so it stays null until code assigns it after the object
     * is created.
     */
    public String subscriptionId;
    public final int gracePeriodFlg;
    public final int freeUseLimitCount;
    public final int warningThresholdCount;
    public final int freeDriveRecordCount;

    /**
     * Parameters are positional, and the four trailing ints share a type, so swapping two of them
     * still compiles; keep the argument order matching the field order.
     */
    public SubscriptionStatusResponse(String isSubscribed, String subscriptionStatus, String startDate, String endDate, String autoRenewalStatus, String billingStore, String subscriptionChangeFlg, String newSubscriptionId, String subscriptionChangeDate, int gracePeriodFlg, int freeUseLimitCount, int warningThresholdCount, int freeDriveRecordCount) {
        this.isSubscribed = isSubscribed;
        this.subscriptionStatus = subscriptionStatus;
        this.startDate = startDate;
        this.endDate = endDate;
        this.autoRenewalStatus = autoRenewalStatus;
        this.billingStore = billingStore;
        this.subscriptionChangeFlg = subscriptionChangeFlg;
        this.newSubscriptionId = newSubscriptionId;
        this.subscriptionChangeDate = subscriptionChangeDate;
        this.gracePeriodFlg = gracePeriodFlg;
        this.freeUseLimitCount = freeUseLimitCount;
        this.warningThresholdCount = warningThresholdCount;
        this.freeDriveRecordCount = freeDriveRecordCount;
    }
}
