package app.builder;

// Compile-only stand-in for the transport runtime's EventInternal.Builder: nothing in the app reaches it.
import java.util.Map;

import app.report.EncodedPayload;
import app.report.LogEvent;

public class LogEventBuilder {

    public String transportName;

    public long eventMillis;

    public long uptimeMillis;

    public EncodedPayload payload;

    public Integer code;

    public Map metadata;

    /**
     * No required-field check, unlike the transport runtime's builder, which throws when one is
     * unset.
     */
    public LogEvent build() {
        return fill(new LogEvent());
    }

    protected <T extends LogEvent> T fill(T event) {
        event.transportName = transportName;
        event.eventMillis = eventMillis;
        event.uptimeMillis = uptimeMillis;
        event.payload = payload;
        event.code = code;
        event.metadata = metadata;
        return event;
    }
}
