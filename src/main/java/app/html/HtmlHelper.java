/*
 * Regex checks for markup and for inline pixel font sizes; null input counts as having no markup.
 */
package app.html;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class HtmlHelper {

    /**
     * A tag is '<', an optional '/', a letter followed by letters or digits, optional attributes
     * without angle brackets, an optional '/', and '>'. So "a < b" and "<3" do not count.
     */
    private static final Pattern TAG = Pattern.compile("</?[a-zA-Z][a-zA-Z0-9]*(\\s[^<>]*)?/?>");
    private static final Pattern FONT_SIZE_PX = Pattern.compile("font-size\\s*:\\s*(\\d+)px", Pattern.CASE_INSENSITIVE);

    private HtmlHelper() {
    }

    /**
     * True when the text contains at least one HTML tag, such as "<b>" or "</p>".
     */
    public static boolean isHtml(String text) {
        return text != null && TAG.matcher(text).find();
    }

    /**
     * The first "font-size: Npx" declared in the markup, or 0.
     */
    public static int getTextSizePx(String text) {
        if (text == null) {
            return 0;
        }
        Matcher matcher = FONT_SIZE_PX.matcher(text);
        // A digit run too long for an int makes parseInt throw NumberFormatException.
        return matcher.find() ? Integer.parseInt(matcher.group(1)) : 0;
    }
}
