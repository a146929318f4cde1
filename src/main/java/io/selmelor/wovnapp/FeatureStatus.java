/*
 * Three-valued state that WovnStatus uses both for the SDK and for l10n translation.
 */
package io.selmelor.wovnapp;

public enum FeatureStatus {
  enabled,
  disabled,
  notInitialized
}
