package app.auth;

// Compile-only stand-in for the Google sign-in response: nothing in the app reaches it.
import app.account.AccountResolution;
import app.common.ConnectionStatus;

public class SignInResponse {

    public ConnectionStatus status;

    public AccountResolution resolution;
}
