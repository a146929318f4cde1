package util;

// Compile-only stand-in for Jackson's TextBuffer: nothing in the app reaches it.
public abstract class TextBuffer {

    public int inputStart;

    public abstract char[] getTextBuffer();
}
