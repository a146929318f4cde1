package encoding;

// Compile-only stand-in for the transport API's Event: nothing in the app reaches it.
public abstract class Event {

    public Payload payload;

    public interface Payload {

        byte[] toBytes();
    }
}
