package callbacks;

// Compile-only stand-in for the transport runtime's schedule callback: nothing in the app reaches it.
public final class CompletionCallback {

    public CompletionCallback(int kind) {
    }
}
