package app.report;

// Compile-only stand-in for the transport runtime's TransportContext: nothing in the app reaches it.
import com.google.android.datatransport.Priority;

import builders.ContextBuilder;

public class TransportContext {

    public String backendName;

    public byte[] extras;

    public Priority priority;

    public static ContextBuilder builder() {
        ContextBuilder builder = new ContextBuilder();
        builder.priority = Priority.DEFAULT;
        return builder;
    }
}
