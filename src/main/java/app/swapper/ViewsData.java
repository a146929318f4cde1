/*
 * Process-wide concurrent map of per-view data; putSource records the source text of one
 * attribute.
 */
package app.swapper;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The ViewData of each view or menu, keyed by WovnViewManager id.
 */
public abstract class ViewsData {

    public static final ConcurrentHashMap<Integer, ViewData> dataById = new ConcurrentHashMap<>();

    /**
     * Never null: an id seen for the first time gets empty data.
     */
    public static ViewData getData(int id) {
        ViewData data = dataById.get(id);
        if (data == null) {
            // Calling putIfAbsent and then get means that two threads racing on a new id both end
            // up with the same instance.
            dataById.putIfAbsent(id, new ViewData());
            data = dataById.get(id);
        }
        return data;
    }

    public static void putSource(int id, String attributeName, CharSequence source) {
        getData(id).sources.put(attributeName, source);
    }
}
