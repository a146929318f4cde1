package events;

// Compile-only stand-in for the transport runtime's EventInternal.Builder: nothing in the app reaches it.
import app.builder.LogEventBuilder;
import app.report.EventRecord;

public class EventBuilder extends LogEventBuilder {

    @Override
    public EventRecord build() {
        return fill(new EventRecord());
    }
}
