package app.common;

import app.translation.PrioritizedCallback;

import java.util.Comparator;

/**
 * Kind 3 orders queued callbacks: higher priority first, then the earlier sequence number.
 */
public final class PriorityComparator implements Comparator<Object> {

    public PriorityComparator(int kind) {
    }

    @Override
    public int compare(Object a, Object b) {
        PrioritizedCallback first = (PrioritizedCallback) a;
        PrioritizedCallback second = (PrioritizedCallback) b;
        if (first.priority != second.priority) {
            return Integer.compare(second.priority, first.priority);
        }
        return Integer.compare(first.sequence, second.sequence);
    }
}
