package upload;

// Compile-only stand-in for the transport runtime's JobInfoScheduler: nothing in the app reaches it.
import android.content.Context;

import app.report.TransportContext;
import storage.EventStorage;

public class UploadTask {

    public final Context context;

    public final EventStorage eventStore;

    public final UploadConfig config;

    public UploadTask(Context context, EventStorage eventStore, UploadConfig config) {
        this.context = context;
        this.eventStore = eventStore;
        this.config = config;
    }

    public void schedule(TransportContext transportContext, int attempt, boolean force) {
    }
}
