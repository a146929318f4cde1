/*
 * Checked exception that carries the underlying exception as its cause.
 */
package app.settings;

/**
 * Thrown instead of a request once limited connection mode has been triggered.
 */
public final class LimitedConnectionException extends Exception {
    public LimitedConnectionException(Exception cause) {
        super(cause);
    }
}
