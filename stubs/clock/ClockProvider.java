package clock;

// Compile-only stand-in for the transport runtime's clock providers (kind 4 wall time, kind 3 uptime): nothing in the app reaches it.
import android.os.SystemClock;

import com.google.android.datatransport.runtime.time.Clock;

import javax.inject.Provider;

public class ClockProvider implements Clock, Provider {

    public final int kind;

    public ClockProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public long getTime() {
        return kind == 3 ? SystemClock.elapsedRealtime() : System.currentTimeMillis();
    }

    @Override
    public Object get() {
        return this;
    }
}
