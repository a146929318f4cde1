/*
 * Holds a minimum and a current version string; toString renders them as "minVersion: 1.0,
 * curVersion: 1.2", showing a null as null.
 */
package com.vallaria.tracrev.api.response;

public class AppVersionResponse {
    public final String minVersion;
    public final String curVersion;

    public AppVersionResponse(String minVersion, String curVersion) {
        this.minVersion = minVersion;
        this.curVersion = curVersion;
    }

    @Override
    public String toString() {
        return "minVersion: " + this.minVersion + ", curVersion: " + this.curVersion;
    }
}
