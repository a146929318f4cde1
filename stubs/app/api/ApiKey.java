package app.api;

// Compile-only stand-in for the Google API manager's API key: nothing in the app reaches it.
public class ApiKey {
}
