package app.json;

// Compile-only stand-in for the JSON reader's settings: nothing in the app reaches it.
public class TranslationUtils {

    public int features;

    public boolean useListsForArrays;

    public ContainerBuilder listBuilder;

    public ContainerBuilder mapBuilder;
}
