package widgets;

// Compile-only stand-in for ConstraintLayout's ConstraintWidget: nothing in the app reaches it.
public abstract class Widget {

    public int[] dimensionBehaviors = new int[2];

    public float dimensionRatio;

    public int[] matchConstraintDefault = new int[2];

    public boolean hasBaseline;

    public abstract int getWidth();

    public abstract void setWidth(int width);

    public abstract int getHeight();

    public abstract void setHeight(int height);

    public abstract void setBaselineDistance(int baseline);
}
