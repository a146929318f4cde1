package text;

// Compile-only stand-in for a string concatenation helper: nothing in the app reaches it.
public final class StringUtil {

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
