package app.translation;

/**
 * A null b in appendInt or buildStringBuilder, or a null a in buildFiveStrings, throws because it
 * seeds the StringBuilder constructor. Elsewhere a null argument is appended as "null".
 */
public abstract class StringHelper {
    /**
     * The int goes after the text. For example, appendInt(7, "id") returns "id7".
     */
    public static String appendInt(int a, String b) {
        StringBuilder builder = new StringBuilder(b).append(a);
        return builder.toString();
    }

    public static String concatStrings(String a, String b) {
        a += b;
        return a;
    }

    public static String concatThree(String a, String b, String c) {
        return new StringBuilder().append(a).append(b).append(c).toString();
    }

    /**
     * The caller's builder keeps the appended text, and the whole of its contents is returned.
     */
    public static String appendIntAndText(StringBuilder a, int b, String c) {
        a.append(b).append(c);
        return a.toString();
    }

    public static StringBuilder buildStringBuilder(int a, String b, String c) {
        StringBuilder stringBuilder = new StringBuilder(b).append(a).append(c);
        return stringBuilder;
    }

    public static StringBuilder buildFiveStrings(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    /**
     * Values outside 1–9 throw a NullPointerException through throw null.
     */
    public static String constraintSideName(int a) {
        switch (a) {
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
     * Unknown values return the text "null", not a null reference.
     */
    public static String refreshReasonName(int a) {
        switch (a) {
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

    public static String lifecycleStateName(int a) {
        switch (a) {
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
