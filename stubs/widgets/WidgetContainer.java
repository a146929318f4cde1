package widgets;

// Compile-only stand-in for ConstraintLayout's ConstraintWidgetContainer: nothing in the app reaches it.
import java.util.ArrayList;

public abstract class WidgetContainer extends Widget {

    public int minWidth;

    public int minHeight;

    public int pass;

    public ArrayList children = new ArrayList();

    public final Graph dependencyGraph = new Graph();

    public abstract void layout();

    public static class Graph {

        public boolean needsRebuild;
    }
}
