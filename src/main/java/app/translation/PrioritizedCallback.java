/*
 * Pairs an InstanceCallback with a priority and a sequence number, all fixed at construction.
 */
package app.translation;

public final class PrioritizedCallback {

    public final InstanceCallback callback;
    public final int priority;
    public final int sequence;

    public PrioritizedCallback(InstanceCallback instanceCallback, int priority, int sequence) {
        this.callback = instanceCallback;
        this.priority = priority;
        this.sequence = sequence;
    }
}
