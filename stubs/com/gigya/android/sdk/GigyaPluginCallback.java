package com.gigya.android.sdk;

import com.gigya.android.sdk.account.models.GigyaAccount;
import com.gigya.android.sdk.ui.plugin.GigyaPluginEvent;

/**
 * Stand-in for the Gigya SDK's screen-set callback; each event does nothing unless overridden.
 */
public abstract class GigyaPluginCallback<T extends GigyaAccount> {
    public void onLogin(T account) {
    }

    public void onError(GigyaPluginEvent event) {
    }

    public void onCanceled() {
    }

    public void onHide(GigyaPluginEvent event, String reason) {
    }

    public void onSubmit(GigyaPluginEvent event) {
    }
}
