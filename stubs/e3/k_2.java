package e3;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the Treasure Data SDK's client. Nothing is sent: while events are on (f), the
 * events (b) and session starts and ends (o, h) it is given are queued in {@link #events}, and
 * q() "uploads" them into {@link #uploaded}, where tests read them. o = the application context,
 * q = the shared client (n()), d = the default table; m(), e() and g() set SDK options that mean
 * nothing without a server.
 */
public class k_2 {
    public static Context o;
    public static k_2 q;
    public String d;
    public final List<Map<String, Object>> events = new ArrayList<>();
    public final List<Map<String, Object>> uploaded = new ArrayList<>();
    private boolean enabled;
    private String sessionId;

    /**
     * The key and endpoint are ignored here, while the real SDK client uses them to send events to
     * its server.
     */
    public k_2(Context context, String apiKey, String endpoint) {
        o = context.getApplicationContext();
    }

    public static k_2 n() {
        return q;
    }

    public synchronized void f(boolean enabled) {
        this.enabled = enabled;
    }

    public synchronized void b(Map<String, Object> event) {
        if (enabled) {
            events.add(new HashMap<>(event));
        }
    }

    public synchronized void o() {
        if (enabled) {
            sessionId = UUID.randomUUID().toString();
            addSessionEvent("start");
        }
    }

    public synchronized void h() {
        if (enabled && sessionId != null) {
            addSessionEvent("end");
            sessionId = null;
        }
    }

    private void addSessionEvent(String mark) {
        Map<String, Object> event = new HashMap<>();
        event.put("session_event", mark);
        event.put("session_id", sessionId);
        events.add(event);
    }

    public synchronized void q() {
        uploaded.addAll(events);
        events.clear();
    }

    public void m() {
    }

    public void e() {
    }

    public static void g() {
    }
}
