package collection;

// Compile-only stand-in for androidx LongSparseArray's storage: nothing in the app reaches it.
public class ObjectSparseArray {

    public static final Object DELETED = new Object();

    public Object[] values = new Object[10];

    public int count;

    public boolean garbage;

    public int size() {
        return count;
    }

    public Object valueAt(int index) {
        return values[index];
    }
}
