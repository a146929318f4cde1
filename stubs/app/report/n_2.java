package app.report;

// Compile-only stand-in for RecyclerView's ChildHelper and Material's back orchestrator under their short names: nothing in the app reaches it.
import android.view.View;

public class n_2 {

    public Object d;

    public Object e;

    public Object f;

    public void p(View view) {
    }
}
