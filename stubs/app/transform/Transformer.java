package app.transform;

// Compile-only stand-in for a marker the uploader's tasks carry: nothing in the app reaches it.
public interface Transformer {
}
