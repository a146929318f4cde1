/*
 * Declares an empty class, so an instance carries no fields or data.
 */
package com.vallaria.tracrev.api.response;

public class SaveUserSettingResponse {
}
