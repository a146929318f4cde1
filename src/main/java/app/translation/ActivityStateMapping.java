/*
 * Index i holds i + 1; the array is public and writable.
 */
package app.translation;

/**
 * Lifecycle state by ordinal: 1 STARTED, 2 STOPPED, 3 DESTROYED.
 */
public final class ActivityStateMapping {
    public static final int[] stateIndex = {1, 2, 3};

    private ActivityStateMapping() {
    }
}
