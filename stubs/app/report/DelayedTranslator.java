package app.report;

// Compile-only stand-in for the transport runtime's EncodedPayload: nothing in the app reaches it.
import encoding.EncodingValue;

public class DelayedTranslator extends EncodedPayload {

    public DelayedTranslator(EncodingValue encoding, byte[] bytes) {
        super(encoding, bytes);
    }
}
