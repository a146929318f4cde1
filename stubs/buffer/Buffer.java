package buffer;

// Compile-only stand-in for the transport runtime's clock providers: nothing in the app reaches it.
import clock.ClockProvider;

public class Buffer extends ClockProvider {

    public Buffer(int kind) {
        super(kind);
    }
}
