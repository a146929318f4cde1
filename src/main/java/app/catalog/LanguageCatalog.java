/*
 * Holds either endpoint settings or one project's language set, and works out which published
 * language code fits a locale tag. The JSON constructor fills sourceLanguage, secondaryLanguage
 * and publishedLanguages. findPublishedLanguage then walks a candidate tag from most to least
 * specific against those codes. getDeviceLangCode feeds it the device's locale code.
 */
package app.catalog;

import app.language.LanguageList;

import javax.inject.Provider;

import io.selmelor.wovnapp.Lang;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holder used in two roles. Built by loadConfig, it names the endpoints: cdnUrl is the project data
 * host, eeUrl the report host (also baseUrl), apiToken the project token (also projectToken) and
 * authorization the Authorization header value (also accessToken). Built from the "languages" object
 * of the project data, it holds the languages: sourceLanguage, secondaryLanguage and
 * publishedLanguages, which maps each published code to its name.
 */
public final class LanguageCatalog extends LanguageList implements Provider {
    public Object cdnUrl;
    public Object eeUrl;
    public Object apiToken;
    public Object authorization;
    public Object baseUrl;
    public Object projectToken;
    public Object accessToken;
    public Object secondaryLanguage;
    public HashMap<String, String> publishedLanguages;
    // Library roles: the event store's metrics report builder, and the transport graph's provider
    // of its startup worker (get).
    public Object droppedGroups = new ArrayList();
    public Object timeWindow;
    public Object storageMetrics;
    public Object reportName;

    public LanguageCatalog() {
    }

    /**
     * Shape: {"source": "ja", "secondary": "en", "published": {"ja": "日本語", "en": "English"}}.
     * published lists every language the app may show, the source included; secondary is optional.
     */
    public LanguageCatalog(JSONObject languages) throws JSONException {
        sourceLanguage = languages.getString("source");
        // isNull is true both for a missing key and for an explicit JSON null, so either one
        // leaves secondaryLanguage null instead of throwing.
        secondaryLanguage = languages.isNull("secondary") ? null : languages.getString("secondary");
        HashMap<String, String> published = new HashMap<>();
        JSONObject names = languages.getJSONObject("published");
        // Copies each published code with its name into a fresh map, which is assigned to the
        // field only after the loop completes.
        for (Iterator<String> codes = names.keys(); codes.hasNext(); ) {
            String code = codes.next();
            published.put(code, names.getString(code));
        }
        publishedLanguages = published;
    }

    public String getDeviceLangCode() {
        return getPublishedDeviceLanguage();
    }

    /**
     * The published language that fits the device's language, or null.
     */
    public String getPublishedDeviceLanguage() {
        return findPublishedLanguage(Lang.localeLangCode());
    }

    /**
     * The published code that equals the candidate, ignoring case and '_' for '-'. Failing that,
     * subtags are dropped from the end, so "zh-Hant-TW" may give "zh-Hant" and "en-US" "en".
     * Null when nothing fits or the candidate is null.
     */
    public String findPublishedLanguage(String candidate) {
        // A catalog built without a languages object has no published map, so every lookup on it
        // returns null.
        if (candidate == null || publishedLanguages == null) {
            return null;
        }
        String tag = candidate.replace('_', '-');
        // Example with published codes "en" and "zh-Hant": "zh_Hant_TW" becomes "zh-Hant-TW",
        // finds no match, and is cut to "zh-Hant". That matches, and the code is returned in its
        // stored spelling. With no match at all, the tag shrinks to "" and the loop ends.
        while (!tag.isEmpty()) {
            for (String code : publishedLanguages.keySet()) {
                // Both sides are lower-cased with Locale.ROOT, so the comparison does not depend
                // on the device locale's case rules.
                if (code.replace('_', '-').toLowerCase(Locale.ROOT).equals(tag.toLowerCase(Locale.ROOT))) {
                    return code;
                }
            }
            int cut = tag.lastIndexOf('-');
            tag = cut < 0 ? "" : tag.substring(0, cut);
        }
        return null;
    }

    @Override
    public Object get() {
        // Always returns null.
        return null;
    }
}
