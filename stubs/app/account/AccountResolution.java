package app.account;

// Compile-only stand-in for the Google API resolve-account response: nothing in the app reaches it.
import android.os.IBinder;

import app.common.ConnectionStatus;

public class AccountResolution {

    public ConnectionStatus status;

    public IBinder accountBinder;
}
