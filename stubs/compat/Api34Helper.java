package compat;

// Compile-only stand-in for Material's back orchestrator delegate for API 34: nothing in the app reaches it.
public class Api34Helper extends Api33Helper {
}
