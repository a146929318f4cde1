package app.json;

// Compile-only stand-in for RecyclerView.Recycler under its short names: nothing in the app reaches it.
import app.animation.V_2;

public abstract class i_2 {

    public abstract void o(V_2 holder);

    public abstract void l(V_2 holder);
}
