/*
 * Maps source texts to translated texts per language and per screen, and queues sources for
 * reporting. loadTranslationData writes a JSON array into six nested maps: global, per-page and
 * wildcard, each with a published and a saved form. It records destination texts in
 * knownDestinations, clears the cache, releases loadPermits for API data and asks each registered
 * listener's instance to update. translate normalizes the text, looks through those maps in a
 * fixed order, caches misses from the exact maps and, when asked, adds the source and image values
 * to the reporter's per-screen store. Saved maps are read only in preview mode.
 */
package app.translation;

import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import app.language.LanguageList;
import app.report.ReportHelper;
import app.screens.ScreenReport;
import app.settings.ProjectSettings;
import app.storage.ReportStore;
import app.text.TextNormalizer;
import app.wildcard.WildcardMatcher;

import io.selmelor.wovnapp.WovnPermission;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Semaphore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A translator to translate a source text to a translated text for the desired language.
 */
public final class Translator {

    /**
     * An instance for singleton pattern
     */
    public static final Translator instance = new Translator();

    /**
     * A set of image values
     */
    public final LinkedHashSet<String> imageValues = new LinkedHashSet<>();

    // A cache for the translation
    public final ConcurrentHashMap<String, ConcurrentHashMap<String, String>> translationCache = new ConcurrentHashMap<>();

    /**
     * Keyed by source text, then language code. Filled only from entries that have no screen_name
     * and whose type is RdbTextValue or RdbImageValue.
     */
    public final ConcurrentHashMap<String, ConcurrentHashMap<String, String>> globalPublishedTranslations = new ConcurrentHashMap<>();
    /**
     * Keyed by a pattern source, then language code. The destination has its matched parts filled
     * in by translateWildcard. Filled from RdbPatternValue entries that have no screen_name.
     */
    public final ConcurrentHashMap<String, ConcurrentHashMap<String, String>> globalPublishedWildcards = new ConcurrentHashMap<>();
    /**
     * Keyed by screen name, then source text, then language code. Only RdbTextValue and
     * RdbImageValue entries that have a screen_name fill it.
     */
    public final ConcurrentHashMap<String, ConcurrentHashMap<String, ConcurrentHashMap<String, String>>> pagePublishedTranslations = new ConcurrentHashMap<>();

    /**
     * Saved, unpublished counterparts of the published maps above. translate reads them only while
     * translation is active and preview mode is on.
     */
    public final ConcurrentHashMap<String, ConcurrentHashMap<String, String>> globalSavedTranslations = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, ConcurrentHashMap<String, String>> globalSavedWildcards = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, ConcurrentHashMap<String, ConcurrentHashMap<String, String>>> pageSavedTranslations = new ConcurrentHashMap<>();

    // Translated texts known from the loaded translation data; these are not reported as sources
    public final Set<String> knownDestinations = Collections.synchronizedSet(new HashSet<>());

    // The callback functions of each instance
    public final ArrayList<InstanceListener> loadCallbacks = new ArrayList<>();
    // Released once translation data has been loaded from the API
    public final Semaphore loadPermits = new Semaphore(0);

    /**
     * Returns null when the map or language is null, when the text has no entry, or when that
     * entry lacks the language. text must not be null, because ConcurrentHashMap rejects null
     * keys.
     */
    public static String lookupTranslation(String text, String lang, ConcurrentHashMap<String, ConcurrentHashMap<String, String>> data) {
        if (data != null && lang != null) {
            ConcurrentHashMap<String, String> map = data.get(text);
            if (map != null) {
                return map.get(lang);
            }
        }
        return null;
    }

    /**
     * The entity order matters: &amp; is decoded after &lt; and &gt;, so "&amp;lt;" becomes
     * "&lt;", not "<". The patterns contain no regex metacharacters, so replaceAll behaves like a
     * literal replace.
     */
    public static String unescape(String text) {
        if (text == null) return null;
        String unescaped = text.replaceAll("&lt;", "<")
                .replaceAll("&gt;", ">")
                .replaceAll("&amp;", "&")
                .replaceAll("&quot;", "\"")
                .replaceAll("&apos;", "\'")
                .replaceAll("&semi;", ";")
                .replaceAll("&#39;", "\'");
        // Only when the project setting is present and on, the two-character sequences
        // backslash-n, backslash-t and backslash-r become real newline, tab and carriage return.
        // For example, a, backslash, n, b becomes two lines. Without settings these sequences stay
        // as they are.
        ProjectSettings settings = WovnConfig.projectSettings;
        if (settings != null && settings.unescapeControlCharacters) {
            unescaped = unescaped.replace("\\n", "\n");
            unescaped = unescaped.replace("\\t", "\t");
            unescaped = unescaped.replace("\\r", "\r");
        }
        return unescaped;
    }

    /**
     * Tries each pattern in the map's iteration order, which ConcurrentHashMap does not fix, and
     * returns the first translation built from a non-empty match, or null. Patterns without a
     * destination for the language are skipped. data must not be null.
     */
    public static String translateWildcard(String text, String lang,
                                           ConcurrentHashMap<String, ConcurrentHashMap<String, String>> data) {
        String trans = null;
        for (String wildcardSrc : data.keySet()) {
            String wildcardDst = data.get(wildcardSrc).get(lang);
            if (wildcardDst != null) {
                WildcardMatcher matcher = new WildcardMatcher();
                try {
                    // Each key in the returned map is replaced by its value inside the
                    // destination. An empty map counts as no match.
                    Map<String, String> replaces = matcher.match(wildcardSrc, text);
                    if (!replaces.isEmpty()) {
                        String replaced = wildcardDst;
                        for (Map.Entry<String, String> replace : replaces.entrySet()) {
                            replaced = replaced.replace(replace.getKey(), replace.getValue());
                        }
                        trans = replaced;
                    }
                } catch (IllegalArgumentException ignored) {
                }
                // trans stays null for patterns that did not match or that threw
                // IllegalArgumentException, so the loop only stops at a real result.
                if (trans != null) {
                    String logMsg = "Translator: getTranslationFromWildcards: Found wildcard translation: \n" +
                            "\t\ttext: " + text + "\n" +
                            "\t\tlanguage: " + lang + "\n" +
                            "\t\twildcardSource: " + wildcardSrc + "\n" +
                            "\t\twildcardTranslation: " + wildcardDst + "\n" +
                            "\t\ttranslation: " + trans;
                    if (WovnConfig.logLevel <= 1) LogInstrumentation.d("WOVN", logMsg);

                    break;
                }
            }
        }
        return trans;
    }

    /**
     * Translate a source text into a translated text by a given language.
     * <p>
     * If there is no translation, the source text will be returned.
     *
     * @param srcText    the text to be translated
     * @param desiredLangCode   the target language for translation
     * @return the translated text (if no translation, the source text)
     */
    public final String translate(String srcText, String desiredLangCode, String screenName, boolean report) {
        // Lookups, caching and reporting use the normalized text. result starts as the raw
        // srcText, so a text without a translation comes back unchanged rather than normalized.
        String normalizedText = TextNormalizer.normalize(srcText);
        try {
            // A JSONException while building this log entry is ignored, so logging never stops a
            // translation.
            JSONObject logMessageJson = new JSONObject();
            logMessageJson.put("text", normalizedText);
            logMessageJson.put("language", desiredLangCode);
            logMessageJson.put("screenName", screenName);
            logMessageJson.put("timestamp", System.currentTimeMillis());
            String logMessage = "Translator: AI_DATA: " + logMessageJson;
            if (WovnConfig.logLevel <= 0) LogInstrumentation.v("WOVN", logMessage);
        } catch (JSONException e) {
            // Nothing to do
        }

        String result = srcText;
        LanguageList languageList = WovnConfig.languageList;
        // No translation is tried for an empty normalized text, before the language list is
        // loaded, or when the target is the source language. In these cases the raw text is
        // returned and nothing is cached.
        if (!normalizedText.isEmpty()
                && languageList != null
                && !desiredLangCode.equals((String) languageList.sourceLanguage)) {
            String trans = null;
            // Lookup precedence is page saved, page published, global saved, global published,
            // cache, saved wildcards, published wildcards. Saved (unpublished) data is consulted
            // only while translation is active and preview mode is on.
            if (WovnConfig.isTranslationActive() && WovnConfig.translationPreviewMode)
                trans = lookupTranslation(normalizedText, desiredLangCode, pageSavedTranslations.get(screenName));
            if (trans == null)
                trans = lookupTranslation(normalizedText, desiredLangCode, pagePublishedTranslations.get(screenName));
            if (trans == null && WovnConfig.isTranslationActive() && WovnConfig.translationPreviewMode)
                trans = lookupTranslation(normalizedText, desiredLangCode, globalSavedTranslations);
            if (trans == null)
                trans = lookupTranslation(normalizedText, desiredLangCode, globalPublishedTranslations);
            if (trans == null)
                trans = lookupTranslation(normalizedText, desiredLangCode, translationCache);
            // cacheable is fixed before the wildcard steps. A text is cached only if every exact
            // map and the cache missed, and a wildcard result found below is cached in its place,
            // so the next call for the same text and language stops at the cache without scanning
            // patterns. A hit in an exact map is never copied into the cache.
            boolean cacheable = trans == null;
            if (trans == null && WovnConfig.isTranslationActive() && WovnConfig.translationPreviewMode)
                trans = translateWildcard(normalizedText, desiredLangCode, globalSavedWildcards);
            if (trans == null)
                trans = translateWildcard(normalizedText, desiredLangCode, globalPublishedWildcards);
            // A translation equal to the normalized text, such as a cached miss, leaves result as
            // srcText. For example, if normalization turns A into B and the cache holds B for the
            // language, the caller still gets A back.
            if (trans != null && !trans.equals(normalizedText))
                result = trans;

            if (cacheable) {
                // putIfAbsent then get keeps one inner map per text, even when threads race on the
                // same new text. An untranslated text is cached as its normalized form, which
                // gives each caller its own source back.
                translationCache.putIfAbsent(normalizedText, new ConcurrentHashMap<>());
                translationCache.get(normalizedText).put(desiredLangCode, trans != null ? trans : normalizedText);
            }
        }
        String logMsg = "Translator: translate: " +
                "screenName: " + screenName + "; " +
                "language: " + desiredLangCode + "; " +
                "normalizedText: '" + normalizedText + "'; " +
                "result: '" + result + "'";
        if (WovnConfig.logLevel <= 0) LogInstrumentation.v("WOVN", logMsg);

        // With report false the call ends here. Otherwise the reporting below runs whether or not
        // a translation was found.
        if (!report) return result;

        // Queue the source text and the image values of the screen for reporting
        if (WovnConfig.transportRuntime != null && !knownDestinations.contains(normalizedText)) {
            ReportHelper reporter = WovnConfig.transportRuntime;
            HashSet<String> textValues = new HashSet<>(Collections.singletonList(normalizedText));
            // images refers to the shared imageValues set itself. Each call that reaches the image
            // step attaches all of its current contents to the screen being translated.
            Set<String> images = imageValues;
            // Queuing needs the project to allow end-user reports and the user's report permission
            // value to be anything but 2. If either check fails, nothing is added.
            if (ProjectPermissions.allowsEndUserReport() && UserPermissions.getPermission(WovnPermission.report) != 2) {
                if (!textValues.isEmpty()) {
                    String addSrcMsg = "Reporting: addSrc: screen: " + screenName + "; textValues: " + textValues;
                    if (WovnConfig.logLevel <= 0) LogInstrumentation.v("WOVN", addSrcMsg);
                    ReportStore store = (ReportStore) reporter.state;
                    HashSet<String> normalizedValues = new HashSet<>();
                    for (String value : textValues) {
                        normalizedValues.add(TextNormalizer.normalize(value));
                    }
                    // The store lock guards screenReports and the store's dirty flag. The screen
                    // report's own lock is taken inside it. Both blocks here lock in the same
                    // order: store first, then screen.
                    synchronized (store.lock) {
                        HashMap screenReports = (HashMap) store.screenReports;
                        ScreenReport screenReport = (ScreenReport) screenReports.get(screenName);
                        // A screen seen for the first time gets an empty report, registered under
                        // its name.
                        if (screenReport == null) {
                            screenReport = new ScreenReport();
                            screenReports.put(screenName, screenReport);
                        }
                        boolean added;
                        synchronized (screenReport.lock) {
                            // addAll returns true only if a value was new, so this code sets dirty
                            // but never clears it. A repeated text leaves both flags as they were.
                            added = screenReport.textValues.addAll(normalizedValues);
                            screenReport.dirty = screenReport.dirty || added;
                        }
                        // The store is marked dirty only when this screen gained a value.
                        store.dirty = store.dirty || added;
                    }
                }
                if (!images.isEmpty()) {
                    String addSrcMsg = "Reporting: addSrc: screen: " + screenName + "; imageValues: " + images;
                    if (WovnConfig.logLevel <= 0) LogInstrumentation.v("WOVN", addSrcMsg);
                    ReportStore store = (ReportStore) reporter.state;
                    synchronized (store.lock) {
                        HashMap screenReports = (HashMap) store.screenReports;
                        ScreenReport screenReport = (ScreenReport) screenReports.get(screenName);
                        if (screenReport == null) {
                            screenReport = new ScreenReport();
                            screenReports.put(screenName, screenReport);
                        }
                        boolean added;
                        synchronized (screenReport.lock) {
                            // Image values are stored as they are, without the normalization
                            // applied to text values.
                            added = screenReport.imageValues.addAll(images);
                            screenReport.dirty = screenReport.dirty || added;
                        }
                        store.dirty = store.dirty || added;
                    }
                }
            }
        }

        return result;
    }

    /**
     * Load translation data to Translator.
     *
     * @param translationData a JSON array of translation entries
     * @param dataSource      an integer indicating the source of translation data (0: none, 1: cache, 2: API)
     */
    public final void loadTranslationData(JSONArray translationData, int dataSource) {
        // A JSONException from a malformed entry stops the rest of the array. Entries already
        // handled stay in the maps, the cache is not cleared and no listener is called.
        try {
            long loadTime = System.currentTimeMillis();
            ConcurrentHashMap<String, ConcurrentHashMap<String, String>> globalPublishedTranslationData;
            ConcurrentHashMap<String, ConcurrentHashMap<String, String>> globalSavedTranslationData;
            ConcurrentHashMap<String, ConcurrentHashMap<String, String>> globalSavedWildcardTranslationData;
            ConcurrentHashMap<String, ConcurrentHashMap<String, String>> globalPublishedWildcardTranslationData;
            ConcurrentHashMap<String, ConcurrentHashMap<String, ConcurrentHashMap<String, String>>> pageSavedTranslationData;
            ConcurrentHashMap<String, ConcurrentHashMap<String, ConcurrentHashMap<String, String>>> pagePublishedTranslationData;

            // The locals are set to the same live fields for every entry, so each write goes
            // straight into the maps that translate reads while loading is still in progress.
            for (int dataIndex = 0, dataSize = translationData.length(); dataIndex < dataSize; dataIndex++) {
                globalSavedTranslationData = globalSavedTranslations;
                globalPublishedTranslationData = globalPublishedTranslations;
                globalSavedWildcardTranslationData = globalSavedWildcards;
                globalPublishedWildcardTranslationData = globalPublishedWildcards;
                pageSavedTranslationData = pageSavedTranslations;
                pagePublishedTranslationData = pagePublishedTranslations;
                JSONObject datum = translationData.getJSONObject(dataIndex);
                // source, type and translations are required, and getString and getJSONObject
                // throw if any is missing. translations maps each language code to an array of
                // destination objects.
                final String src = datum.getString("source");
                final String type = datum.getString("type");
                JSONObject translations = datum.getJSONObject("translations");
                for (Iterator<String> langCodeITR = translations.keys(); langCodeITR.hasNext(); ) {
                    String langCode = langCodeITR.next();
                    JSONArray translation = translations.getJSONArray(langCode);
                    for (int translationIndex = 0, translationSize = translation.length(); translationIndex < translationSize; translationIndex++) {
                        JSONObject trans = translation.getJSONObject(translationIndex);
                        // screen_name, saved_dst and published_dst may be missing or JSON null,
                        // and both cases read as null. Destinations are unescaped before they are
                        // stored.
                        String pageName = trans.isNull("screen_name") ? null
                                : trans.getString("screen_name");
                        String savedDst = trans.isNull("saved_dst") ? null
                                : unescape(trans.getString("saved_dst"));
                        String publishedDst = trans.isNull("published_dst") ? null
                                : unescape(trans.getString("published_dst"));
                        // Both destinations, null included, are added so translate does not queue
                        // them as sources. This code only ever adds to the set.
                        knownDestinations.add(savedDst);
                        knownDestinations.add(publishedDst);
                        // Entries without a screen go to the global text or wildcard maps
                        // depending on type. Entries with a screen are stored per screen, and only
                        // for the text and image types.
                        if (pageName == null) {
                            if (type.equals("RdbTextValue") || type.equals("RdbImageValue")) {
                                // Both inner maps are created for the source even when one side
                                // has no destination, so a source can map to an empty language
                                // map.
                                globalPublishedTranslationData.putIfAbsent(src, new ConcurrentHashMap<>());
                                globalSavedTranslationData.putIfAbsent(src, new ConcurrentHashMap<>());
                                // A null destination removes that language, so a reload drops a
                                // translation that is no longer published. For example,
                                // published_dst null for fr deletes any earlier fr text for this
                                // source.
                                if (publishedDst != null)
                                    globalPublishedTranslationData.get(src).put(langCode, publishedDst);
                                else
                                    globalPublishedTranslationData.get(src).remove(langCode);

                                if (savedDst == null)
                                    globalSavedTranslationData.get(src).remove(langCode);
                                else
                                    globalSavedTranslationData.get(src).put(langCode, savedDst);
                            } else if (type.equals("RdbPatternValue")) {
                                globalPublishedWildcardTranslationData.putIfAbsent(src, new ConcurrentHashMap<>());
                                globalSavedWildcardTranslationData.putIfAbsent(src, new ConcurrentHashMap<>());
                                if (publishedDst != null)
                                    globalPublishedWildcardTranslationData.get(src).put(langCode, publishedDst);
                                else
                                    globalPublishedWildcardTranslationData.get(src).remove(langCode);

                                if (savedDst == null)
                                    globalSavedWildcardTranslationData.get(src).remove(langCode);
                                else
                                    globalSavedWildcardTranslationData.get(src).put(langCode, savedDst);
                            }
                        } else if (type.equals("RdbTextValue") || type.equals("RdbImageValue")) {
                            // The page map and the source map inside it are each created on demand
                            // before the language is written or removed.
                            pagePublishedTranslationData.putIfAbsent(pageName, new ConcurrentHashMap<>());
                            pagePublishedTranslationData.get(pageName).putIfAbsent(src, new ConcurrentHashMap<>());
                            pageSavedTranslationData.putIfAbsent(pageName, new ConcurrentHashMap<>());
                            pageSavedTranslationData.get(pageName).putIfAbsent(src, new ConcurrentHashMap<>());
                            if (publishedDst != null)
                                pagePublishedTranslationData.get(pageName).get(src).put(langCode, publishedDst);
                            else pagePublishedTranslationData.get(pageName).get(src).remove(langCode);

                            if (savedDst == null)
                                pageSavedTranslationData.get(pageName).get(src).remove(langCode);
                            else pageSavedTranslationData.get(pageName).get(src).put(langCode, savedDst);
                        }
                    }
                }
            }
            // Permits are released only while none are available. Cache data (1) releases none.
            // API data (2) releases one million, so that many waiters can pass, and a later load
            // skips this because permits remain. dataSource 0 with no permits throws a
            // NullPointerException, which the JSONException handler below does not catch.
            if (loadPermits.availablePermits() <= 0) {
                if (dataSource == 0) throw new NullPointerException();
                if (dataSource == 2) loadPermits.release(1000000);
            }

            // Cleared after the maps change, so texts cached as misses or as wildcard results are
            // looked up again against the new data.
            translationCache.clear();
            String successMsg = "Translator: loadTranslationDataFromJsonObject: Loaded translation data from JSON object: \n" +
                    "\t\tglobalPublishedTranslationData.length: " + globalPublishedTranslations.size() + "\n" +
                    "\t\tglobalSavedTranslationData.length: " + globalSavedTranslations.size() + "\n" +
                    "\t\tglobalPublishedWildcardTranslationData.length: " + globalPublishedWildcards.size() + "\n" +
                    "\t\tglobalSavedWildcardTranslationData.length: " + globalSavedWildcards.size() + "\n" +
                    "\t\tpagePublishedTranslationData.length: " + pagePublishedTranslations.size() + "\n" +
                    "\t\tpageSavedTranslationData.length: " + pageSavedTranslations.size() + "\n" +
                    "\t\tloadTime(ms): " + (System.currentTimeMillis() - loadTime) + "\n" +
                    "\t\tdataSource: " + (dataSource == 1 ? "CACHE" : dataSource == 2 ? "API" : "null");
            if (WovnConfig.logLevel <= 2) LogInstrumentation.i("WOVN", successMsg);

            // Listeners run on the loading thread, in the order they were registered. Each one
            // refreshes its instance with the argument 5.
            for (InstanceListener loadCallback : loadCallbacks) {
                WovnInstance wovnInstance = loadCallback.instance;
                if (WovnConfig.logLevel <= 1)
                    LogInstrumentation.d("WOVN", "WovnInstance: Translator: onTranslationDataLoadedCallback: run()");
                wovnInstance.updateTranslatedItems(5);
            }
        } catch (JSONException e) {
            String errorMsg = "Translator: " +
                    "loadTranslationDataFromJsonObject: " +
                    "Failed to load translation data from JSON object: " + e.getMessage();
            if (WovnConfig.logLevel <= 3) LogInstrumentation.w("WOVN", errorMsg);
        }
    }

}
