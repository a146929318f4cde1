package compat;

// Compile-only stand-in for Material's back orchestrator delegate for API 33: nothing in the app reaches it.
public class Api33Helper {
}
