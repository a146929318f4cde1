package app.dispatch;

// Compile-only stand-in for the Google API manager's sign-in state: nothing in the app reaches it.
import app.common.ConnectionStatus;

public abstract class SignInState {

    public Object apiManager;

    public Object apiKey;

    public boolean connected;

    public Object client;

    public Object accountAccessor;

    public Object scopes;

    public abstract void handleFailure(ConnectionStatus status);
}
