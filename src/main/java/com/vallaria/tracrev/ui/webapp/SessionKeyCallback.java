package com.vallaria.tracrev.ui.webapp;

import android.webkit.ValueCallback;

public final class SessionKeyCallback implements ValueCallback {

    @Override
    public final void onReceiveValue( Object reply ) {

        GetSessionKeyJSInterface.logReplayedSessionKey( (String) reply );
    }
}
