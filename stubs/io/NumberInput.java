package io;

// Compile-only stand-in for Jackson's NumberInput: nothing in the app reaches it.
public final class NumberInput {

    public static int parseInt(char[] chars, int offset, int length) {
        return Integer.parseInt(new String(chars, offset, length));
    }
}
