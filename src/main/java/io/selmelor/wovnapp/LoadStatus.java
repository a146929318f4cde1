/*
 * Set by WovnStartTask and tested by WovnStatus.isReady, which counts LOADED and CACHED as ready.
 */
package io.selmelor.wovnapp;

/**
 * LOADING until data is in memory; CACHED when it came from the cache file, LOADED when it came
 * from the server.
 */
public enum LoadStatus {
  LOADING,
  LOADED,
  CACHED
}
