package api;

// Compile-only stand-in for the JSON reader's exception: nothing in the app reaches it.
import java.io.IOException;

public class JsonReadException extends IOException {

    public JsonReadException(String message, Object location, Throwable cause, int code) {
        super(message, cause);
    }
}
