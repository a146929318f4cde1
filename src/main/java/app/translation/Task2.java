package app.translation;

/**
 * A job run against a WovnInstance. The returned value may be null.
 */
public interface Task2 {
    public abstract Object run2(WovnInstance t);
}
