package app.eventstore;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public interface DatabaseTask extends SynchronizationGuard.CriticalSection {
}
