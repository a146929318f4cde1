/*
 * Receives refreshed account JSON after the profile screen set hides, or an error.
 */
package com.vallaria.tracrev.gigya;

import org.json.JSONObject;

public interface GigyaProfileListener {
    void onChanged(JSONObject jsonObject);

    void onError(Error error);
}
