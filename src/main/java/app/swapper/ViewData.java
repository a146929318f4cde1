/*
 * Per-view record of original source texts and last assigned translations, both keyed by attribute
 * name.
 */
package app.swapper;

import java.util.concurrent.ConcurrentHashMap;

public final class ViewData {
    public final ConcurrentHashMap<String, CharSequence> sources = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, CharSequence> translations = new ConcurrentHashMap<>();
}
