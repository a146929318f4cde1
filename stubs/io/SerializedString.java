package io;

// Compile-only stand-in for Jackson's SerializedString: nothing in the app reaches it.
public final class SerializedString {

    public final String value;

    public SerializedString(String value) {
        this.value = value;
    }
}
