package constraint;

// Compile-only stand-in for ConstraintLayout's BasicMeasure.Measurer: nothing in the app reaches it.
import measure.MeasureResult;
import widgets.Widget;

public interface MeasureCallback {

    void measure(Widget widget, MeasureResult measure);
}
