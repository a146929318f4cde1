package app.theme;

public abstract class ThemeAttributeIds {

    /**
     * The array stays mutable, so changing an element affects every reader.
     */
    public static final int[] attributeIds = new int[]{
        16842948,
        16842987,
        16842993,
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
