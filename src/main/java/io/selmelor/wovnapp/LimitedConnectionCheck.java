/*
 * Reads HttpConnectionManager's shared limitedConnectionMode flag at call time and boxes it,
 * because InstanceQuery answers with Object.
 */
package io.selmelor.wovnapp;

import app.translation.HttpConnectionManager;
import app.translation.WovnInstance;

/**
 * Answers whether limited connection mode has been triggered.
 */
public final class LimitedConnectionCheck implements InstanceQuery {

    @Override
    public Object query(WovnInstance wovnInstance) {
        return Boolean.valueOf(HttpConnectionManager.INSTANCE.limitedConnectionMode);
    }
}
