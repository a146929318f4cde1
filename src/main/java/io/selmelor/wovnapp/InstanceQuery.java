/*
 * One-method query type; LimitedConnectionCheck implements it and returns a Boolean as Object.
 */
package io.selmelor.wovnapp;

import app.translation.WovnInstance;

/**
 * Produces one answer from the ready instance, on the dispatcher thread.
 */
public interface InstanceQuery {
    Object query(WovnInstance wovnInstance);
}
