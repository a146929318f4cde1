package app.json;

// Compile-only stand-in for the JSON reader (its features and container builders): nothing in the app reaches it.
public class JsonReader {

    public int features;

    public boolean useListsForArrays;

    public ContainerBuilder listBuilder;

    public ContainerBuilder mapBuilder;
}
