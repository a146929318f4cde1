package encoding;

// Compile-only stand-in for the transport runtime's Encoding: nothing in the app reaches it.
import app.encoding.PayloadEncoding;

public class EncodingValue extends PayloadEncoding {

    public EncodingValue(String name) {
        super(name);
    }
}
