/*
 * Sends the two API calls: fetching project data and uploading a screenshot. The constructor
 * copies the endpoint fields of a LanguageCatalog into their alias fields. Each request then
 * builds its URL from a host, a path and the project token, and adds app_type=Android as a query
 * parameter. It posts through HttpConnectionManager.INSTANCE with the authorization value.
 */
package app.dispatch;

import app.catalog.LanguageCatalog;
import app.settings.LimitedConnectionException;
import app.translation.HttpConnectionManager;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The WOVN API client. Its catalog holds the endpoints that loadConfig worked out;
 * every request is a POST through HttpConnectionManager with the project token in the path.
 */
public final class ProjectApi {
    public final Object catalog;
    // Font role (DispatchTask kind 8)
    public Object callback;

    public ProjectApi(Object catalog) {
        this.catalog = catalog;
        // Only a LanguageCatalog gets its alias fields filled. Both request methods cast catalog
        // to LanguageCatalog, so they need one.
        if (catalog instanceof LanguageCatalog) {
            // The report runtime reads the same endpoints under these names.
            LanguageCatalog endpoints = (LanguageCatalog) catalog;
            endpoints.baseUrl = endpoints.eeUrl;
            endpoints.projectToken = endpoints.apiToken;
            endpoints.accessToken = endpoints.authorization;
        }
    }

    /**
     * Example: host "H" or "H/", path "app/screenshots/" and token "T" both give
     * "H/app/screenshots/T/", because the slash check avoids a doubled separator. host must be a
     * String, or the cast throws.
     */
    private static String url(Object host, String path, Object token) {
        String base = (String) host;
        return base + (base.endsWith("/") ? "" : "/") + path + token + "/";
    }

    /**
     * POST <cdnUrl>/app/project_data/<token>/?app_type=Android with an empty body. The answer is
     * the project data: {"settings": {...}, "languages": {...}, "translation_data": [...]}.
     */
    public String requestProjectData() throws IOException, LimitedConnectionException {
        LanguageCatalog endpoints = (LanguageCatalog) catalog;
        HashMap<String, String> query = new HashMap<>();
        query.put("app_type", "Android");
        return HttpConnectionManager.INSTANCE.postRequest(url(endpoints.cdnUrl, "app/project_data/", endpoints.apiToken),
                query, null, (String) endpoints.authorization);
    }

    /**
     * POST <eeUrl>/app/screenshots/<token>/?app_type=Android&screen=<screen> with the body
     * {"image": "<PNG in Base64>"}.
     */
    public void uploadScreenshot(File png, String screenName) throws IOException, LimitedConnectionException, JSONException {
        LanguageCatalog endpoints = (LanguageCatalog) catalog;
        HashMap<String, String> query = new HashMap<>();
        query.put("app_type", "Android");
        query.put("screen", screenName);
        // The whole file is read into memory and Base64-encoded in one step, so the body grows to
        // about four thirds of the PNG size.
        String body = new JSONObject().put("image", Base64.getEncoder().encodeToString(Files.readAllBytes(png.toPath()))).toString();
        HttpConnectionManager.INSTANCE.postRequest(url(endpoints.eeUrl, "app/screenshots/", endpoints.apiToken),
                query, body, (String) endpoints.authorization);
    }
}
