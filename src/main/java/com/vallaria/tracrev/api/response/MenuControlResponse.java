/*
 * Holds two display-control strings, set once by the constructor and stored exactly as given,
 * unchecked.
 */
package com.vallaria.tracrev.api.response;

public class MenuControlResponse {
    public final String inquiryDispFlg;
    public final String specifiedCommerceDispFlg;

    public MenuControlResponse(String inquiryDispFlg, String specifiedCommerceDispFlg) {
        this.inquiryDispFlg = inquiryDispFlg;
        this.specifiedCommerceDispFlg = specifiedCommerceDispFlg;
    }
}
