/*
 * Small static helpers that build strings with StringBuilder, plus lookups that map integer codes
 * to fixed upper-case names.
 */
package app.translation;

/**
 * A null text in appendInt or buildStringBuilder, or a null first in buildFiveStrings, throws
 * because it seeds the StringBuilder constructor. Elsewhere a null argument is appended as "null".
 */
public abstract class StringHelper {
    /**
     * The text comes first and the number after it: appendInt(5, "id") gives "id5".
     */
    public static String appendInt(int value, String text) {
        StringBuilder builder = new StringBuilder(text).append(value);
        return builder.toString();
    }

    public static String concatStrings(String first, String second) {
        // String + writes a null on either side as "null", so concatStrings(null, "x") is "nullx".
        first += second;
        return first;
    }

    public static String concatThree(String first, String second, String third) {
        return new StringBuilder().append(first).append(second).append(third).toString();
    }

    /**
     * Appends to the caller's builder and so changes it, then returns its whole content, not only
     * the new part.
     */
    public static String appendIntAndText(StringBuilder builder, int value, String text) {
        builder.append(value).append(text);
        return builder.toString();
    }

    /**
     * buildStringBuilder(3, "a", "b") holds "a3b"; the builder is returned so callers can append
     * more.
     */
    public static StringBuilder buildStringBuilder(int value, String text, String suffix) {
        StringBuilder stringBuilder = new StringBuilder(text).append(value).append(suffix);
        return stringBuilder;
    }

    /**
     * Returns the builder rather than a String so callers can keep chaining, as IgnoredIdResolver
     * does with the screen name.
     */
    public static StringBuilder buildFiveStrings(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth);
    }

    /**
     * Codes 1 to 9 map to names; any other value runs throw null, which raises
     * NullPointerException.
     */
    public static String constraintSideName(int side) {
        switch (side) {
            default:
                throw null;
            case 1:
                return "NONE";
            case 2:
                return "LEFT";
            case 3:
                return "TOP";
            case 4:
                return "RIGHT";
            case 5:
                return "BOTTOM";
            case 6:
                return "BASELINE";
            case 7:
                return "CENTER";
            case 8:
                return "CENTER_X";
            case 9:
                return "CENTER_Y";
        }
    }

    /**
     * Unlike constraintSideName, any code outside 1 to 6, 0 included, gives the string "null"
     * instead of throwing.
     */
    public static String refreshReasonName(int type) {
        switch (type) {
            default:
                return "null";
            case 1:
                return "VIEW";
            case 2:
                return "MENU";
            case 3:
                return "EVENT";
            case 4:
                return "LANG_CHANGE";
            case 5:
                return "REFRESH";
            case 6:
                return "UNDO";
        }
    }

    /**
     * Only 1 to 3 have names; 0 and every other value give "null".
     */
    public static String lifecycleStateName(int state) {
        switch (state) {
            default:
                return "null";
            case 1:
                return "STARTED";
            case 2:
                return "STOPPED";
            case 3:
                return "DESTROYED";
        }
    }
}
