package io;

// Compile-only stand-in for Jackson's NumberInput: nothing in the app reaches it.
public final class NumberInput {

    public static final String SMALL_DOUBLE_TEXT = "2.2250738585072012e-308";

    public static int parseInt(char[] chars, int offset, int length) {
        return Integer.parseInt(new String(chars, offset, length));
    }
}
