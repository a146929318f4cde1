/*
 * Thin static forwards; mapOf builds mutable HashMaps of one or two entries.
 */
package app.util;

import app.translation.StringHelper;

import java.util.HashMap;

/**
 * The string and map helpers under the names their callers use; the string ones are StringHelper's,
 * the map ones MapBuilder.hashMapOf's.
 */
public abstract class StringFormatter extends StringHelper {

    public static String concat(String first, String second) {
        return concatStrings(first, second);
    }

    /**
     * The number between the two texts: formatInt(5, "every ", "ms") gives "every 5ms".
     */
    public static String formatInt(int n, String prefix, String suffix) {
        return buildStringBuilder(n, prefix, suffix).toString();
    }

    /**
     * Example: builderOf("a", "b", "c") holds "abc". A null first text throws
     * NullPointerException, while a null second or third text appends "null".
     */
    public static StringBuilder builderOf(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    @SuppressWarnings("unchecked")
    public static <K, V> HashMap<K, V> mapOf(K key, V value) {
        return MapBuilder.hashMapOf(key, value);
    }

    @SuppressWarnings("unchecked")
    public static <K, V> HashMap<K, V> mapOf(K key1, V value1, K key2, V value2) {
        // Equal keys make a single entry that holds value2.
        return MapBuilder.hashMapOf(key1, value1, key2, value2);
    }
}
