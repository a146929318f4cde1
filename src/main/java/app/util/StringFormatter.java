package app.util;

import app.translation.StringHelper;

import java.util.HashMap;

/**
 * The string and map helpers under the names their callers use; the string ones are StringHelper's,
 * the map ones MapBuilder.hashMapOf's.
 */
public abstract class StringFormatter extends StringHelper {

    public static String concat(String a, String b) {
        return concatStrings(a, b);
    }

    public static String format(String a, String b) {
        return concatStrings(a, b);
    }

    public static String join(String a, String b, String c) {
        return concatThree(a, b, c);
    }

    /**
     * The number between the two texts: formatInt(5, "every ", "ms") gives "every 5ms".
     */
    public static String formatInt(int n, String prefix, String suffix) {
        return buildStringBuilder(n, prefix, suffix).toString();
    }

    public static StringBuilder builderOf(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }

    @SuppressWarnings("unchecked")
    public static <K, V> HashMap<K, V> mapOf(K key, V value) {
        return MapBuilder.hashMapOf(key, value);
    }

    @SuppressWarnings("unchecked")
    public static <K, V> HashMap<K, V> mapOf(K key1, V value1, K key2, V value2) {
        return MapBuilder.hashMapOf(key1, value1, key2, value2);
    }

    public static <K, V> HashMap<K, V> singletonHashMap(K key, V value) {
        return mapOf(key, value);
    }

    public static <K, V> HashMap<K, V> hashMapOf(K key, V value) {
        return mapOf(key, value);
    }

    public static <K, V> HashMap<K, V> hashMapOf(K key1, V value1, K key2, V value2) {
        return mapOf(key1, value1, key2, value2);
    }
}
