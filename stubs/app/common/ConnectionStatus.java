package app.common;

// Compile-only stand-in for the Google API ConnectionResult: nothing in the app reaches it.
public class ConnectionStatus {

    public final int errorCode;

    public ConnectionStatus(int errorCode) {
        this.errorCode = errorCode;
    }
}
