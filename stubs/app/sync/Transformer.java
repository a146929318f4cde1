package app.sync;

// Compile-only stand-in for the event store's database function: nothing in the app reaches it.
public interface Transformer {

    Object apply(Object input);
}
