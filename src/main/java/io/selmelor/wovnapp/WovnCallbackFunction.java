/*
 * Has no methods, so implementing it adds only the type.
 */
package io.selmelor.wovnapp;

public interface WovnCallbackFunction {
}
