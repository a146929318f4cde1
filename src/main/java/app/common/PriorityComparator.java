/*
 * Orders PrioritizedCallback entries so a sorted queue puts high priorities first and breaks ties
 * in sequence order. Any other argument type throws ClassCastException.
 */
package app.common;

import app.translation.PrioritizedCallback;

import java.util.Comparator;

/**
 * Orders queued callbacks: higher priority first, then the earlier sequence number.
 */
public final class PriorityComparator implements Comparator<Object> {

    @Override
    public int compare(Object left, Object right) {
        PrioritizedCallback first = (PrioritizedCallback) left;
        PrioritizedCallback second = (PrioritizedCallback) right;
        if (first.priority != second.priority) {
            // The operands are swapped for descending order: priorities 5 and 2 give a negative
            // result, so 5 comes first.
            return Integer.compare(second.priority, first.priority);
        }
        return Integer.compare(first.sequence, second.sequence);
    }
}
