package collection;

import androidx.collection.SimpleArrayMap;

public class ArrayMapCompat extends SimpleArrayMap {

    public Object getOrDefault(Object key, Object defaultValue) {
        int index = indexOfKey(key);
        return index >= 0 ? valueAt(index) : defaultValue;
    }
}
