package app.report;

// Compile-only stand-in for the transport runtime's EventInternal: nothing in the app reaches it.
import java.util.Map;

public class LogEvent {

    public String transportName;

    public long eventMillis;

    public long uptimeMillis;

    public EncodedPayload payload;

    public Integer code;

    public Map metadata;
}
