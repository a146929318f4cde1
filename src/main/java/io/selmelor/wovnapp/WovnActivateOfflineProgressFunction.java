/*
 * Declares no methods and acts only as a named type.
 */
package io.selmelor.wovnapp;

public interface WovnActivateOfflineProgressFunction {
}
