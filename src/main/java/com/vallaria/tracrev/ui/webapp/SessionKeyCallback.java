/*
 * Takes a string result and hands it unchanged to GetSessionKeyJSInterface.logReplayedSessionKey.
 */
package com.vallaria.tracrev.ui.webapp;

import android.webkit.ValueCallback;

public final class SessionKeyCallback implements ValueCallback<String> {

    @Override
    public final void onReceiveValue( String reply ) {

        GetSessionKeyJSInterface.logReplayedSessionKey( reply );
    }
}
