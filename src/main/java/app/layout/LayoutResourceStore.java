package app.layout;

import android.widget.Adapter;
import android.widget.ArrayAdapter;

import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import app.translation.WovnConfig;

import java.util.concurrent.ConcurrentHashMap;

public abstract class LayoutResourceStore {

    /**
     * Keyed by adapter hashCode rather than the adapter itself, so adapters with equal hashes
     * share one slot.
     */
    public static final ConcurrentHashMap layoutResources = new ConcurrentHashMap();

    public static final ConcurrentHashMap dropDownLayoutResources =
        new ConcurrentHashMap();

    /**
     * Returns null when nothing was pushed. The entry is removed, so a second pop also returns
     * null.
     */
    public static Integer popLayoutResource(ArrayAdapter adapter) {
        Integer valueOf = adapter.hashCode();
        Integer num = (Integer) layoutResources.get(valueOf);
        layoutResources.remove(valueOf);
        StringBuilder sb = new StringBuilder("LayoutResources: popLayoutResource: adapter: ");
        sb.append(adapter);
        sb.append("; resource: ");
        sb.append(num);
        String sb2 = sb.toString();
        // Logged only at level 0 or below, though the message is always built.
        if (WovnConfig.logLevel <= 0) {
            LogInstrumentation.v("WOVN", sb2);
        }
        return num;
    }


    public static void pushDropDownLayoutResource(Adapter adapter, Integer num) {
        StringBuilder sb = new StringBuilder("LayoutResources: pushDropDownLayoutResource: adapter: ");
        sb.append(adapter);
        sb.append("; resource: ");
        sb.append(num);
        String sb2 = sb.toString();
        if (WovnConfig.logLevel <= 0) {
            LogInstrumentation.v("WOVN", sb2);
        }
        // A repeat push for the same key overwrites the earlier value, and a null num throws
        // because ConcurrentHashMap rejects null values.
        dropDownLayoutResources.put(
            adapter.hashCode(), num
        );
    }

    public static void pushLayoutResource(Adapter adapter, Integer num) {
        StringBuilder sb = new StringBuilder("LayoutResources: pushLayoutResource: adapter: ");
        sb.append(adapter);
        sb.append("; resource: ");
        sb.append(num);
        String sb2 = sb.toString();
        if (WovnConfig.logLevel <= 0) {
            LogInstrumentation.v("WOVN", sb2);
        }
        // A repeat push overwrites the earlier value, and a null num throws because
        // ConcurrentHashMap rejects null values.
        layoutResources.put(
            adapter.hashCode(), num
        );
    }

}
