/*
 * Holds one maintenance value as a string, set once by the constructor and never changed.
 */
package com.vallaria.tracrev.api.response;

public class ServerMaintenanceResponse {
    public final String maintenanceFlg;

    public ServerMaintenanceResponse(String maintenanceFlg) {
        this.maintenanceFlg = maintenanceFlg;
    }
}
