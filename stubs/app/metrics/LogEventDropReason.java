package app.metrics;

// Compile-only stand-in for the transport runtime's LogEventDropped.Reason: nothing in the app reaches it.
public enum LogEventDropReason {
    REASON_UNKNOWN,
    MESSAGE_TOO_OLD,
    CACHE_FULL,
    PAYLOAD_TOO_BIG,
    MAX_RETRIES_REACHED,
    INVALID_PAYLOD,
    SERVER_ERROR
}
