package app.animation;

/**
 * The attributes a RecyclerView reads from its layout, in their styleable order.
 */
public abstract class RecyclerViewAttributes {

    /**
     * The array stays mutable, so changing an element affects every reader.
     */
    public static final int[] attributeIds = new int[]{
        android.R.attr.orientation,
        android.R.attr.clipToPadding,
        android.R.attr.descendantFocusability,
        2130903522,
        2130903523,
        2130903524,
        2130903525,
        2130903526,
        2130903684,
        2130903999,
        2130904059,
        2130904075,
    };

}
