package app.api;

// Compile-only stand-in for the Google API manager: nothing in the app reaches it.
import java.util.Map;

public class ApiManager {

    public Map connections;
}
