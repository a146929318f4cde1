/*
 * Three permission scopes as enum constants; name() returns their lowercase names as written.
 */
package io.selmelor.wovnapp;

/**
 * report covers the source texts sent for translation, error the error and usage reports, all
 * both of them.
 */
public enum WovnPermission {
  report,
  error,
  all
}
