package A;

import java.util.HashMap;

/**
 * Map builders: q(k, v) and r(k1, v1, k2, v2) give a mutable HashMap.
 */
public final class j_2 {

    private j_2() {
    }

    public static <K, V> HashMap<K, V> q(K key, V value) {
        HashMap<K, V> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public static <K, V> HashMap<K, V> r(K key1, V value1, K key2, V value2) {
        HashMap<K, V> map = q(key1, value1);
        map.put(key2, value2);
        return map;
    }
}
