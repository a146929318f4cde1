package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.Collection;

/**
 * Stand-in for the immutable list that Play Billing shades into its package: p = copyOf,
 * d = the empty iterator.
 */
public abstract class C_2<E> extends AbstractList<E> {
    public static final z_2 d = new z_2();

    public static <E> C_2<E> p(Collection<? extends E> elements) {
        return new S_2<>(elements.toArray());
    }
}
