/*
 * Normalizes whitespace, for example "  a\n\t b " becomes "a b".
 */
package app.text;

public final class TextNormalizer {

    private TextNormalizer() {
    }

    /**
     * Trims the text and turns every run of whitespace, line breaks included, into one space.
     * Null only for null.
     */
    public static String normalize(String text) {
        if (text == null) {
            return null;
        }
        // A text made only of whitespace becomes the empty string.
        return text.trim().replaceAll("\\s+", " ");
    }
}
