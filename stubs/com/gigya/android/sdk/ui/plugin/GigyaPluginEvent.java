package com.gigya.android.sdk.ui.plugin;

import com.google.gson.JsonObject;

/**
 * Stand-in for the Gigya SDK's screen-set event.
 */
public class GigyaPluginEvent {
    private final String event;

    public GigyaPluginEvent(String event) {
        this.event = event;
    }

    public String getEvent() {
        return event;
    }

    /**
     * This stub's JSON holds only eventName, unlike the SDK's event, which carries all its event
     * data.
     */
    public String asJson() {
        JsonObject json = new JsonObject();
        json.addProperty("eventName", event);
        return json.toString();
    }
}
