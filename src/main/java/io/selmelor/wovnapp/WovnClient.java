/*
 * Immutable pair: both fields are final and set only by the constructor, which does not check for
 * null.
 */
package io.selmelor.wovnapp;

import app.translation.WovnInstance;

/**
 * Handed to a WovnAsyncFunction: the ready instance and the screen the work belongs to.
 */
public final class WovnClient {

  public final WovnInstance wovnInstance;
  public final String screenName;

  public WovnClient(WovnInstance wovnInstance, String screenName) {
    this.wovnInstance = wovnInstance;
    this.screenName = screenName;
  }
}
