/*
 * Holds one message string as an immutable request value, set once by the constructor.
 */
package com.vallaria.tracrev.api.request;

public class SaveBackendServerNotificationRequest {
    public final String message;

    public SaveBackendServerNotificationRequest(String message) {
        this.message = message;
    }
}
