package collection;

// Compile-only stand-in for androidx LongSparseArray's storage, which is SparseArrayCompat's with a DELETED marker: nothing in the app reaches it.
public class ObjectSparseArray extends SparseArrayCompat {

    public static final Object DELETED = new Object();
}
