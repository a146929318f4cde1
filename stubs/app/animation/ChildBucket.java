package app.animation;

// Compile-only stand-in for RecyclerView's ChildHelper.Bucket (hidden child positions): nothing in the app reaches it.
import java.util.BitSet;

public class ChildBucket {

    public final BitSet bits = new BitSet();

    public void insert(int index, boolean value) {
        for (int i = bits.length(); i > index; i--) {
            bits.set(i, bits.get(i - 1));
        }
        bits.set(index, value);
    }

    public boolean remove(int index) {
        boolean value = bits.get(index);
        int length = bits.length();
        for (int i = index; i < length; i++) {
            bits.set(i, bits.get(i + 1));
        }
        return value;
    }

    public int countOnesBefore(int index) {
        return bits.get(0, index).cardinality();
    }

    public boolean get(int index) {
        return bits.get(index);
    }

    /**
     * Prints BitSet's set form, such as {0, 3}, not the binary digits that RecyclerView's Bucket
     * prints.
     */
    @Override
    public String toString() {
        return bits.toString();
    }
}
