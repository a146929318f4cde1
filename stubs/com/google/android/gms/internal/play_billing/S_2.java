package com.google.android.gms.internal.play_billing;

/**
 * Stand-in for Play Billing's shaded immutable list backed by an array; g = the empty list.
 */
public final class S_2<E> extends C_2<E> {
    public static final S_2<Object> g = new S_2<>(new Object[0]);
    private final Object[] elements;

    S_2(Object[] elements) {
        this.elements = elements;
    }

    @SuppressWarnings("unchecked")
    @Override
    public E get(int index) {
        return (E) elements[index];
    }

    @Override
    public int size() {
        return elements.length;
    }
}
