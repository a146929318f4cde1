package storage;

import app.storage.ReportStore;

public class LockedMap extends ReportStore {
    public final Object entries;

    public LockedMap(Object entries) {
        super(entries);
        this.entries = entries;
    }
}
