/*
 * Keeps two process-wide maps from an adapter's hash code to a layout resource id, one for item
 * layouts and one for drop-down layouts. Callers push a resource for an adapter and later pop it,
 * which reads and then removes the item-layout entry so that each pushed value is handed out once.
 * Every call builds a verbose message and logs it only when the configured log level is zero or
 * lower.
 */
package app.layout;

import android.widget.Adapter;
import android.widget.ArrayAdapter;

import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import app.translation.WovnConfig;

import java.util.concurrent.ConcurrentHashMap;

public abstract class LayoutResourceStore {

    public static final ConcurrentHashMap layoutResources = new ConcurrentHashMap();

    public static final ConcurrentHashMap dropDownLayoutResources =
        new ConcurrentHashMap();

    /**
     * Returns null when nothing was pushed for this adapter or when the entry was already popped;
     * since the key is only the hash code, two adapters with equal hash codes share one entry.
     */
    public static Integer popLayoutResource(ArrayAdapter adapter) {
        Integer key = adapter.hashCode();
        Integer resource = (Integer) layoutResources.get(key);
        layoutResources.remove(key);
        StringBuilder sb = new StringBuilder("LayoutResources: popLayoutResource: adapter: ");
        sb.append(adapter);
        sb.append("; resource: ");
        sb.append(resource);
        String message = sb.toString();
        // At log level 1 or above, the message is still built but is dropped.
        if (WovnConfig.logLevel <= 0) {
            LogInstrumentation.v("WOVN", message);
        }
        return resource;
    }


    public static void pushDropDownLayoutResource(Adapter adapter, Integer resource) {
        StringBuilder sb = new StringBuilder("LayoutResources: pushDropDownLayoutResource: adapter: ");
        sb.append(adapter);
        sb.append("; resource: ");
        sb.append(resource);
        String message = sb.toString();
        if (WovnConfig.logLevel <= 0) {
            LogInstrumentation.v("WOVN", message);
        }
        // A repeat push for the same key overwrites the earlier value, and a null resource throws
        // because ConcurrentHashMap rejects null values.
        dropDownLayoutResources.put(
            adapter.hashCode(), resource
        );
    }

    public static void pushLayoutResource(Adapter adapter, Integer resource) {
        StringBuilder sb = new StringBuilder("LayoutResources: pushLayoutResource: adapter: ");
        sb.append(adapter);
        sb.append("; resource: ");
        sb.append(resource);
        String message = sb.toString();
        if (WovnConfig.logLevel <= 0) {
            LogInstrumentation.v("WOVN", message);
        }
        // A repeat push overwrites the earlier value, and a null resource throws because
        // ConcurrentHashMap rejects null values.
        layoutResources.put(
            adapter.hashCode(), resource
        );
    }

}
