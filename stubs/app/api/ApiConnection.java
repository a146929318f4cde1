package app.api;

// Compile-only stand-in for the Google API manager's client connection: nothing in the app reaches it.
import app.common.ConnectionStatus;

public interface ApiConnection {

    void onConnectionFailed(ConnectionStatus status, Exception exception);
}
