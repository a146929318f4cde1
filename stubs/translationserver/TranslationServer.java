/*
 * Stand-in for the translation SDK's servers: the data host (project data), the "ee" host
 * (reported source texts and screenshots) and the error and analytics report hosts. A small local
 * HTTP server on a free localhost port that answers the SDK's requests from its data file,
 * stubs/translationserver/projects.json. Each instance works on its own in-memory copy of that
 * file. Point the SDK at it with bulkSettings(), the value for the "bulk_settings" key of the
 * SDK's settings bundle (the "WOVN_SETTINGS_BUNDLE" preferences), set before the SDK loads its
 * settings.
 */
package translationserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import localserver.LocalServer;

public final class TranslationServer extends LocalServer {
    /** Read relative to the project root, the working directory of Surefire and of the start. */
    public static final String DATA_FILE = "stubs/translationserver/projects.json";

    private static final byte[] PNG_SIGNATURE = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'};

    private final JsonObject projects;

    private TranslationServer(JsonObject data) throws IOException {
        projects = data.getAsJsonObject("projects");
        listen();
    }

    public static TranslationServer start() throws IOException {
        return new TranslationServer(read(Paths.get(DATA_FILE)));
    }

    /** host:port, in the form of the SDK's own host names. */
    public String host() {
        return address().getHostString() + ":" + address().getPort();
    }

    /**
     * The SDK settings, "key=value" pairs joined by ';', that send every request here: plain http,
     * the data and "ee" hosts, and the error and analytics report URLs.
     */
    public String bulkSettings() {
        // All four settings name this one server, which has no TLS and tells the requests apart
        // only by their path.
        return "useHTTP=true;cdn_host=" + host() + ";ee_host=" + host()
                + ";report_url=http://" + host() + "/report;analytics_url=http://" + host() + "/analytics";
    }

    /**
     * A copy of a project's state: settings, languages, values (each source with its translations
     * and the screens it was reported on), screenshots (screen to PNG in Base64), errorReports and
     * analyticsReports. Null for an unknown token.
     */
    public synchronized JsonObject project(String token) {
        JsonObject project = projects.getAsJsonObject(token);
        return project == null ? null : project.deepCopy();
    }

    /**
     * Publishes a translation of a text for every screen, as the project's translators do on the
     * server. Only a test's own call does this.
     */
    public synchronized void publish(String token, String source, String lang, String translation) {
        JsonObject value = value(projects.getAsJsonObject(token), source, "RdbTextValue");
        JsonObject published = new JsonObject();
        published.add("screen_name", null);
        published.addProperty("published_dst", translation);
        JsonArray translations = new JsonArray();
        translations.add(published);
        value.getAsJsonObject("translations").add(lang, translations);
    }

    @Override
    protected Reply reply(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestMethod().equals("POST")) {
            return error(405, "POST only");
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        try {
            return answer(exchange.getRequestURI().getPath().split("/"), form(exchange.getRequestURI().getRawQuery()), body);
        } catch (JsonParseException | IllegalStateException | IllegalArgumentException | NullPointerException e) {
            return error(400, "malformed request: " + e);
        }
    }

    /** Paths: /app/{project_data,report_values,screenshots}/TOKEN/, /report and /analytics. */
    private Reply answer(String[] path, Map<String, String> query, String body) {
        if (path.length == 2 && (path[1].equals("report") || path[1].equals("analytics"))) {
            return record(path[1].equals("report") ? "errorReports" : "analyticsReports", JsonParser.parseString(body).getAsJsonObject());
        }
        if (path.length != 4 || !path[1].equals("app")) {
            return error(404, "no such endpoint");
        }
        JsonObject project = projects.getAsJsonObject(path[3]);
        if (project == null) {
            return error(404, "unknown project token");
        }
        if (!"Android".equals(query.get("app_type"))) {
            return error(400, "app_type must be Android");
        }
        switch (path[2]) {
            case "project_data":
                return json(projectData(project));
            case "report_values":
                return reportValues(project, screen(query), form(body));
            case "screenshots":
                return screenshot(project, screen(query), JsonParser.parseString(body).getAsJsonObject());
            default:
                return error(404, "no such endpoint");
        }
    }

    private static JsonObject projectData(JsonObject project) {
        JsonArray translationData = new JsonArray();
        for (JsonElement element : project.getAsJsonArray("values")) {
            JsonObject value = element.getAsJsonObject();
            JsonObject entry = new JsonObject();
            entry.add("source", value.get("source"));
            entry.add("type", value.get("type"));
            entry.add("translations", value.get("translations"));
            translationData.add(entry);
        }
        JsonObject data = new JsonObject();
        data.add("settings", project.get("settings"));
        data.add("languages", project.get("languages"));
        data.add("translation_data", translationData);
        return data;
    }

    /**
     * no_record_vals is a JSON array of {"value", "path"}: "/android" for texts, "/android/img" for
     * image URLs. Each new source becomes an untranslated value; every value notes the screen.
     */
    private static Reply reportValues(JsonObject project, String screen, Map<String, String> fields) {
        JsonArray reported = JsonParser.parseString(fields.get("no_record_vals")).getAsJsonArray();
        for (JsonElement element : reported) {
            String path = element.getAsJsonObject().get("path").getAsString();
            if (!path.equals("/android") && !path.equals("/android/img")) {
                return error(400, "unknown value path " + path);
            }
        }
        for (JsonElement element : reported) {
            JsonObject item = element.getAsJsonObject();
            String type = item.get("path").getAsString().equals("/android") ? "RdbTextValue" : "RdbImageValue";
            JsonArray screens = value(project, item.get("value").getAsString(), type).getAsJsonArray("screens");
            if (!screens.contains(new JsonPrimitive(screen))) {
                screens.add(screen);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("recorded", reported.size());
        return json(answer);
    }

    /** The body is {"image": PNG in Base64}; the last image of each screen is kept. */
    private static Reply screenshot(JsonObject project, String screen, JsonObject body) {
        byte[] png = Base64.getDecoder().decode(body.get("image").getAsString());
        if (png.length < PNG_SIGNATURE.length || !Arrays.equals(Arrays.copyOf(png, PNG_SIGNATURE.length), PNG_SIGNATURE)) {
            return error(400, "image is not a PNG");
        }
        project.getAsJsonObject("screenshots").addProperty(screen, Base64.getEncoder().encodeToString(png));
        JsonObject answer = new JsonObject();
        answer.addProperty("screen", screen);
        answer.addProperty("bytes", png.length);
        return json(answer);
    }

    /** Error and analytics records: {"data": {...}, "token", "OS", "SDK", "OSVersion", "deviceLocale", "userId"}. */
    private Reply record(String list, JsonObject body) {
        JsonObject project = projects.getAsJsonObject(body.get("token").getAsString());
        if (project == null) {
            return error(404, "unknown project token");
        }
        if (!body.has("data") || !body.get("data").isJsonObject()) {
            return error(400, "data must be an object");
        }
        project.getAsJsonArray(list).add(body);
        return json(new JsonObject());
    }

    /** The value with this source and type, added untranslated when the project has none. */
    private static JsonObject value(JsonObject project, String source, String type) {
        JsonArray values = project.getAsJsonArray("values");
        for (JsonElement element : values) {
            JsonObject value = element.getAsJsonObject();
            if (value.get("source").getAsString().equals(source) && value.get("type").getAsString().equals(type)) {
                return value;
            }
        }
        JsonObject value = new JsonObject();
        value.addProperty("source", source);
        value.addProperty("type", type);
        value.add("translations", new JsonObject());
        value.add("screens", new JsonArray());
        values.add(value);
        return value;
    }

    private static String screen(Map<String, String> query) {
        String screen = query.get("screen");
        if (screen == null || screen.isEmpty()) {
            throw new IllegalArgumentException("screen is missing");
        }
        return screen;
    }

    /** key=value pairs joined by '&', URL-encoded. */
    private static Map<String, String> form(String text) {
        Map<String, String> fields = new HashMap<>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }
}
