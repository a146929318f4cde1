package com.bumptech.glide;

import java.util.HashMap;

public final class d_2 {

    private d_2() {
    }

    /**
     * A HashMap from alternating keys and values: a("k1", v1, "k2", v2).
     */
    public static HashMap a(Object... keysAndValues) {
        HashMap map = new HashMap();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
