package backend;

// Compile-only stand-in for the transport runtime's creation context factory: nothing in the app reaches it.
public class ViewSpec {
}
