/*
 * Static helpers over numbered environments; ordinals(count) builds 1 to count, for example count
 * 3 gives {1, 2, 3}.
 */
package io.selmelor.wovnapp;

/**
 * Environments are numbered 1 (prod) to 12 (dev).
 */
public final class EnvironmentTable {

    private EnvironmentTable() {
    }

    public static int[] ordinals(int count) {
        // A count of zero gives an empty array, and a negative count throws
        // NegativeArraySizeException.
        int[] ordinals = new int[count];
        for (int i = 0; i < count; i++) {
            ordinals[i] = i + 1;
        }
        return ordinals;
    }

    public static boolean isEqual(int a, int b) {
        return a == b;
    }
}
