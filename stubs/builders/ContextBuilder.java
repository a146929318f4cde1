package builders;

// Compile-only stand-in for the transport runtime's TransportContext.Builder: nothing in the app reaches it.
import com.google.android.datatransport.Priority;

import app.report.TransportContext;

public class ContextBuilder {

    public String backendName;

    public byte[] extras;

    public Priority priority;

    public void setBackendName(String backendName) {
        this.backendName = backendName;
    }

    /**
     * Unlike the runtime's builder, which throws when backendName or priority is null or unset,
     * this never checks them.
     */
    public TransportContext build() {
        TransportContext context = new TransportContext();
        context.backendName = backendName;
        context.extras = extras;
        context.priority = priority;
        return context;
    }
}
