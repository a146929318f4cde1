package app.eventstore;

// Compile-only stand-in for the event store's time-window query: nothing in the app reaches it.
import app.sync.Transformer;

public class TimestampedRequest implements Transformer {

    public TimestampedRequest(long now) {
    }

    @Override
    public Object apply(Object database) {
        return null;
    }
}
