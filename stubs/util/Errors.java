package util;

// Compile-only stand-in for Jackson's internal-error helper: nothing in the app reaches it.
public final class Errors {

    public static void throwInternal() {
        throw new IllegalStateException("Internal error: this code path should never get executed");
    }
}
