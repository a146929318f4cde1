package androidx.databinding;

/**
 * Kind 20 is the WovnInstance's translation cache slot, which nothing reads.
 */
public final class q_2 {
    public final int kind;

    public q_2(int kind) {
        this.kind = kind;
    }
}
