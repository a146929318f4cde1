/*
 * Receives the published document URL for a consent type, or the lookup error.
 */
package com.vallaria.tracrev.gigya;

import com.gigya.android.sdk.network.GigyaError;

public interface GigyaLegalStatementsListener {
    void onSuccess(GigyaHelper.ConsentType type, String documentUrl);

    void onError(GigyaError error);
}
