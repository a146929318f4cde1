package api;

// Compile-only stand-in for the JSON reader's feature flags: nothing in the app reaches it.
public enum Feature {
    USE_DEFERRED_MAPS,
    PRESERVE_FIELD_ORDERING,
    READ_ONLY,
    USE_BIG_DECIMAL_FOR_FLOATS;

    public boolean isEnabled(int flags) {
        return (flags & (1 << ordinal())) != 0;
    }
}
