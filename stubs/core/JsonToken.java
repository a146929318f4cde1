package core;

// Compile-only stand-in for Jackson's JsonToken: nothing in the app reaches it.
public enum JsonToken {
    /**
     * Only four of Jackson's tokens are declared here; Jackson also has START_OBJECT, VALUE_STRING
     * and others.
     */
    END_OBJECT(2),
    END_ARRAY(4),
    FIELD_NAME(5),
    VALUE_NUMBER_INT(7);

    public final int id;

    JsonToken(int id) {
        this.id = id;
    }
}
