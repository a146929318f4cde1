/*
 * Holder that pairs a listener with one instance, fixed at construction.
 */
package app.translation;

/**
 * Registers an instance with Translator, which refreshes it when new data loads.
 */
public final class InstanceListener {
    public final WovnInstance instance;

    public InstanceListener(WovnInstance instance) {
        this.instance = instance;
    }
}
