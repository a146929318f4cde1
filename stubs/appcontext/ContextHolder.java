package appcontext;

// Compile-only stand-in for the transport runtime's application context holder: nothing in the app reaches it.
public class ContextHolder {

    public Object context;
}
