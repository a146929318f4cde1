package base;

// Compile-only stand-in for the JSON reader's base class: nothing in the app reaches it.
import parser.JsonParser;

public abstract class TokenSupport {

    public TokenSupport() {
    }

    public TokenSupport(int features) {
    }

    public static String describeToken(JsonParser parser) {
        return String.valueOf(parser.currentToken);
    }
}
