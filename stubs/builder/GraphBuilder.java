package builder;

// Compile-only stand-in for the transport runtime's component builder: nothing in the app reaches it.
import android.content.Context;

import app.report.RuntimeGraph;

public class GraphBuilder {

    public Context context;

    public RuntimeGraph build() {
        return new RuntimeGraph();
    }
}
