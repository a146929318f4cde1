package app.report;

// Compile-only stand-in for the transport runtime's EncodedPayload: nothing in the app reaches it.
import app.encoding.PayloadEncoding;

public class EncodedPayload {

    public final PayloadEncoding encoding;

    public final byte[] bytes;

    public EncodedPayload(PayloadEncoding encoding, byte[] bytes) {
        this.encoding = encoding;
        this.bytes = bytes;
    }
}
