/*
 * Account model that the SDK fills from account responses, adding the custom data, id token and
 * login IDs that executeLoginFlow asks verifyLogin to include.
 */
package com.vallaria.tracrev.gigya;

import com.google.gson.annotations.SerializedName;

import com.gigya.android.sdk.account.models.GigyaAccount;

public class YTracAccount extends GigyaAccount {
    // Custom account extended fields are declared here...
    private CustomData data;
    /**
     * Gson maps the response key id_token onto this field.
     */
    @SerializedName("id_token")
    private String idToken;
    private LoginIDs loginIDs;

    public CustomData getData() {
        return data;
    }

    public String getIdToken() {
        return idToken;
    }

    public LoginIDs getLoginIDs() {
        return loginIDs;
    }

    public void setData(CustomData data) {
        this.data = data;
    }

    public void setIdToken(String idToken) {
        this.idToken = idToken;
    }

    public void setLoginIDs(LoginIDs loginIDs) {
        this.loginIDs = loginIDs;
    }

    public static class CustomData {
    }

    /**
     * Holds the username login ID; Gson leaves it null when the response has none.
     */
    public static class LoginIDs {
        private String username;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
