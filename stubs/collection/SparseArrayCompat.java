package collection;

// Compile-only stand-in for androidx SparseArrayCompat's storage: nothing in the app reaches it.
public class SparseArrayCompat {

    public int count;

    public Object[] values = new Object[10];

    public boolean garbage;

    public int size() {
        return count;
    }

    /**
     * Deleted entries are never compacted first in this stub, unlike SparseArrayCompat, whose
     * valueAt and size run gc whenever garbage is set.
     */
    public Object valueAt(int index) {
        return values[index];
    }
}
