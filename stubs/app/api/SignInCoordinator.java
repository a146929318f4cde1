package app.api;

// Compile-only stand-in for the Google API sign-in coordinator: nothing in the app reaches it.
import java.util.Set;

import app.client.ApiClient;
import app.dispatch.SignInState;

public class SignInCoordinator {

    public SignInState signInState;

    public Set scopes;

    public ApiClient signInClient;
}
