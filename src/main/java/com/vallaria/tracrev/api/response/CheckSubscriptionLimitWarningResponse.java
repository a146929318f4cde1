/*
 * Holds a warning type string and a remaining count, both fixed at construction with no range
 * checks.
 */
package com.vallaria.tracrev.api.response;

public class CheckSubscriptionLimitWarningResponse {
    public final String warningType;
    public final int remainingCnt;

    public CheckSubscriptionLimitWarningResponse(String warningType, int remainingCnt) {
        this.warningType = warningType;
        this.remainingCnt = remainingCnt;
    }
}
