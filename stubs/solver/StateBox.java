package solver;

// Compile-only stand-in for a constraint solver row: nothing in the app reaches it.
public class StateBox {

    public final float[] values = new float[9];
}
