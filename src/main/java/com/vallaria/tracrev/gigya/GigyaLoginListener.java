/*
 * Receives the outcome of a login: the verified account, an error, or cancellation.
 */
package com.vallaria.tracrev.gigya;

import com.gigya.android.sdk.network.GigyaError;

public interface GigyaLoginListener {
    void onSuccess(YTracAccount accountObj);

    void onError(GigyaError error);

    void onCanceled();
}
