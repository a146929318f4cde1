/*
 * Converts 1-based state numbers to 0-based ordinals, with no range check.
 */
package app.util;

public final class EnumOrdinals {

    private EnumOrdinals() {
    }

    /**
     * The ordinal of a state numbered from 1.
     */
    public static int ordinal(int state) {
        return state - 1;
    }
}
