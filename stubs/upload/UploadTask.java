package upload;

// Compile-only stand-in for the transport runtime's JobInfoScheduler: nothing in the app reaches it.
import android.content.Context;

import app.report.TransportContext;
import storage.EventStorage;

public class UploadTask {

    public UploadTask(Context context, EventStorage eventStore, UploadConfig config) {
    }

    /**
     * Does nothing here, whereas the transport runtime's JobInfoScheduler books a JobScheduler job
     * for the upload.
     */
    public void schedule(TransportContext transportContext, int attempt, boolean force) {
    }
}
