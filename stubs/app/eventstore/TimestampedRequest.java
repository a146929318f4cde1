package app.eventstore;

// Compile-only stand-in for the event store's time-window query: nothing in the app reaches it.
import app.sync.Transformer;

public class TimestampedRequest implements Transformer {

    public final long now;

    public TimestampedRequest(long now) {
        this.now = now;
    }

    @Override
    public Object apply(Object database) {
        return null;
    }
}
