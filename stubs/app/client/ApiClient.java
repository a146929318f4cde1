package app.client;

// Compile-only stand-in for a Google API client: nothing in the app reaches it.
import java.util.Set;

import app.account.AccountAccessor;

public interface ApiClient {

    boolean needsSignIn();

    void connectService(AccountAccessor accessor, Set scopes);

    Set defaultScopes();

    void disconnect(String reason);

    void disconnect();
}
