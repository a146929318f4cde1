package app.client;

// Compile-only stand-in for a Google API client: nothing in the app reaches it.
import java.util.Set;

import com.google.android.gms.common.internal.IAccountAccessor;

public interface ApiClient {

    boolean needsSignIn();

    void connectService(IAccountAccessor accessor, Set scopes);

    Set defaultScopes();

    void disconnect(String reason);

    void disconnect();
}
