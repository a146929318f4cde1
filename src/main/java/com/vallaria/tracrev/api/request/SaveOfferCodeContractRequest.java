/*
 * Pairs two transaction IDs in package-private final fields; the constructor assigns the
 * capitalized one without this, since its parameter name differs in case.
 */
package com.vallaria.tracrev.api.request;

public class SaveOfferCodeContractRequest {
    final String originalTransactionId;
    final String TransactionId;

    public SaveOfferCodeContractRequest(String originalTransactionId, String transactionId) {
        this.originalTransactionId = originalTransactionId;
        TransactionId = transactionId;
    }
}
