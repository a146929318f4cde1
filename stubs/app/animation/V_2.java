package app.animation;

// Compile-only stand-in for RecyclerView.ViewHolder under its short names: nothing in the app reaches it.
import android.view.View;

public abstract class V_2 {

    public int j;

    public RecyclerView r;

    public V_2 h;

    public V_2 i;

    public View a;

    public abstract boolean g();

    public abstract void o(boolean recyclable);

    public abstract boolean k();
}
