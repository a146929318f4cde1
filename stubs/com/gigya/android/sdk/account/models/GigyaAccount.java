package com.gigya.android.sdk.account.models;

/**
 * Stand-in for the Gigya SDK's account model, filled by Gson from the account JSON.
 */
public class GigyaAccount {
    private String UID;
    private String UIDSignature;
    private String signatureTimestamp;

    public String getUID() {
        return UID;
    }

    public String getUIDSignature() {
        return UIDSignature;
    }

    public String getSignatureTimestamp() {
        return signatureTimestamp;
    }
}
