package com.gigya.android.sdk.api;

import com.google.gson.JsonObject;

/**
 * Stand-in for the Gigya SDK's API response, over the response JSON.
 */
public class GigyaApiResponse {
    private final JsonObject json;

    public GigyaApiResponse(JsonObject json) {
        this.json = json;
    }

    public int getErrorCode() {
        return json.get("errorCode").getAsInt();
    }

    public String asJson() {
        return json.toString();
    }

    public String getErrorDetails() {
        return json.has("errorDetails") ? json.get("errorDetails").getAsString() : "";
    }
}
