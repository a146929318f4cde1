package app.executor;

// Compile-only stand-in for Glide's executor thread factory: nothing in the app reaches it.
public class ThreadFactoryConfig {

    public boolean preventNetwork;

    public Object throwableStrategy;
}
