/*
 * Builds a HashMap from a flat argument list.
 */
package app.util;

import java.util.HashMap;

public final class MapBuilder {

    private MapBuilder() {
    }

    /**
     * A HashMap from alternating keys and values: hashMapOf("k1", v1, "k2", v2).
     */
    public static HashMap hashMapOf(Object... keysAndValues) {
        HashMap map = new HashMap();
        // An odd count ignores the last key, and a repeated key keeps its last value.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
