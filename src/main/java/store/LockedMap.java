package store;

import java.util.HashMap;

/**
 * The report store of ReportHelper: a HashMap of screen name to ScreenValues, guarded by lock.
 * The names screenReports, entries and map all refer to the same map.
 */
public final class LockedMap extends storage.LockedMap {
    public final Object map;

    public LockedMap(int kind) {
        super(new HashMap());
        this.map = entries;
    }
}
