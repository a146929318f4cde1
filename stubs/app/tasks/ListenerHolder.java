package app.tasks;

// Compile-only stand-in for a Google Tasks listener holder: nothing in the app reaches it.
public class ListenerHolder {

    public final Object lock = new Object();

    public Object listener;
}
