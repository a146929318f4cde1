/*
 * Callback shape for work that receives the instance it runs against.
 */
package app.translation;

/**
 * A job run against a WovnInstance. The returned value may be null.
 */
public interface InstanceTask {
    Object run(WovnInstance instance);
}
