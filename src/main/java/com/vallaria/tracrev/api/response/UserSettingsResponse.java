/*
 * Holds three unit settings, for speed and distance, temperature and volume, as strings fixed at
 * construction; their values are not checked here.
 */
package com.vallaria.tracrev.api.response;

public class UserSettingsResponse {
    public final String unitSettingsSpeedDistance;
    public final String unitSettingsTemperature;
    public final String unitSettingsVolume;

    public UserSettingsResponse(String unitSettingsSpeedDistance, String unitSettingsTemperature, String unitSettingsVolume) {
        this.unitSettingsSpeedDistance = unitSettingsSpeedDistance;
        this.unitSettingsTemperature = unitSettingsTemperature;
        this.unitSettingsVolume = unitSettingsVolume;
    }
}
