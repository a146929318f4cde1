package app.sync;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public interface SynchronizedBlock extends SynchronizationGuard.CriticalSection {
}
