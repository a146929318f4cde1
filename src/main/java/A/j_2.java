package A;

import java.util.HashMap;

import app.util.StringFormatter;

/**
 * Map builders under short names: q(k, v) and r(k1, v1, k2, v2) are StringFormatter.mapOf.
 */
public final class j_2 {

    private j_2() {
    }

    public static <K, V> HashMap<K, V> q(K key, V value) {
        return StringFormatter.mapOf(key, value);
    }

    public static <K, V> HashMap<K, V> r(K key1, V value1, K key2, V value2) {
        return StringFormatter.mapOf(key1, value1, key2, value2);
    }
}
