package app.encoding;

// Compile-only stand-in for the transport runtime's Encoding: nothing in the app reaches it.
public class PayloadEncoding {

    /**
     * No name-based equals or hashCode here, unlike the transport runtime's Encoding.
     */
    public final String name;

    public PayloadEncoding(String name) {
        this.name = name;
    }
}
