package text;

// Compile-only stand-in for the string helper app.json's reader names, handing on to StringHelper.concatThree: nothing in the app reaches it.
import app.translation.StringHelper;

public final class StringUtil {

    public static String concat(String first, String second, String third) {
        return StringHelper.concatThree(first, second, third);
    }
}
