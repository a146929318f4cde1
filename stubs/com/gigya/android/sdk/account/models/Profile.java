package com.gigya.android.sdk.account.models;

/**
 * Stand-in for the Gigya SDK's profile model, the account's "profile" object.
 */
public class Profile {
    private String nickname;
    private String photoURL;
    private String country;

    public String getNickname() {
        return nickname;
    }

    public String getPhotoURL() {
        return photoURL;
    }

    public String getCountry() {
        return country;
    }
}
