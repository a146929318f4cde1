package app.json;

// Compile-only stand-in for the JSON reader's deferred map: nothing in the app reaches it.
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class DeferredMap extends AbstractMap {

    private final Map map;

    public DeferredMap(boolean ordered) {
        map = ordered ? new LinkedHashMap() : new HashMap();
    }

    @Override
    public Object put(Object key, Object value) {
        return map.put(key, value);
    }

    @Override
    public Set entrySet() {
        return map.entrySet();
    }
}
