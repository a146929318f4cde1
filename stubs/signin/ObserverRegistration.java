package signin;

// Compile-only stand-in for androidx Loader's listener state: nothing in the app reaches it.
import app.signin.ObserverWrapper;

public abstract class ObserverRegistration {

    public boolean abandoned;

    public boolean reset;

    public boolean started;

    public boolean contentChanged;

    public ObserverWrapper wrapper;

    public abstract void clear();
}
