package measure;

// Compile-only stand-in for ConstraintLayout's BasicMeasure.Measure: nothing in the app reaches it.
public class MeasureResult {

    public int horizontalBehavior;

    public int verticalBehavior;

    public int horizontalDimension;

    public int verticalDimension;

    public int measuredWidth;

    public int measuredHeight;

    public int measuredBaseline;

    public boolean measuredHasBaseline;

    public boolean needsSolverPass;

    public int measureStrategy;
}
