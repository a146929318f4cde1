/*
 * Stand-in for the app's backend server (the api, api2, webapp and ope hosts of AppURL): a small
 * local HTTP server on a free localhost port that answers the calls of RequestApiService and
 * RequestApi2Service from its data file, stubs/backend/backend.json. Each instance works on its own
 * in-memory copy of that file. Point the app at it with
 * System.setProperty(AppURL.URL_FORMAT_PROPERTY, server.urlFormat()).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

import localserver.LocalServer;

public final class BackendServer extends LocalServer {
    /** Read relative to the project root, the working directory of Surefire and of the start. */
    public static final String DATA_FILE = "stubs/backend/backend.json";

    private static final String HASH_APP_NAME = "WVRSQUMtUkVW";
    private static final String HASH_VERSION = "v1";
    private static final String GOOGLE_PLAY_STORE = "Google Play Store";
    /** Subscription dates are UTC in this form, as BillingFragment parses them. */
    private static final DateTimeFormatter DATE_FORMAT = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss");

    private final JsonObject data;
    private final Set<String> sessionKeys = new HashSet<>();

    private BackendServer(JsonObject data) throws IOException {
        this.data = data;
        listen();
    }

    public static BackendServer start() throws IOException {
        return start(Paths.get(DATA_FILE));
    }

    public static BackendServer start(Path dataFile) throws IOException {
        return new BackendServer(read(dataFile));
    }

    private String baseUrl() {
        return "http://localhost:" + address().getPort() + "/";
    }

    /** The value for AppURL.URL_FORMAT_PROPERTY: each host is a path under this server. */
    public String urlFormat() {
        return baseUrl() + "%s/";
    }

    /**
     * Records a purchase as the store's server would know it, so that
     * valid_subscription_state_android accepts its token. Only a test's own call does this.
     */
    public synchronized void addStorePurchase(String purchaseToken, String productId) {
        data.getAsJsonObject("storePurchases").addProperty(purchaseToken, productId);
    }

    @Override
    protected Reply reply(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/", 3);
        String host = path.length > 1 ? path[1] : "";
        String resource = path.length > 2 ? path[2] : "";
        if (host.equals("webapp") || host.equals("ope")) {
            return page(host, resource);
        }
        if (!exchange.getRequestMethod().equals("POST")) {
            return error(405, "POST only");
        }
        try {
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonElement body = text.isBlank() ? new JsonObject() : JsonParser.parseString(text);
            return api(host + "/" + resource, body.getAsJsonObject(), exchange.getRequestHeaders());
        } catch (JsonParseException | IllegalStateException e) {
            return error(400, "body is not a JSON object");
        }
    }

    private Reply api(String endpoint, JsonObject body, Headers headers) {
        switch (endpoint) {
            case "api2/api/v1/ytrac/base/check_server_maintenance":
                if (!isHashValid(body)) return error(403, "hVal does not match");
                return json(object("maintenanceFlg", data.get("maintenanceFlg").getAsString()));
            case "api2/api/v1/ytrac/base/get_app_version":
                if (!isHashValid(body)) return error(403, "hVal does not match");
                JsonElement versions = data.getAsJsonObject("appVersions").get(string(body, "osType"));
                return versions == null ? error(400, "unknown osType") : json(versions);
            case "api2/api/v1/ymcomm/session/get_session_key":
                return getSessionKey(string(body, "jwtIdToken"), headers.getFirst("x-api-key"));
            case "api2/api/v1/ymcomm/session/session/delete_session_key":
                String sessionKey = body.has("sessionKey") ? string(body, "sessionKey") : headers.getFirst("Session-Key");
                return sessionKeys.remove(sessionKey) ? json(new JsonObject()) : error(401, "unknown session key");
            case "api/api/v1/ytrac/base/get_system_parameter":
            case "api/api/v1/ymcomm/base/get_user_settings":
            case "api/api/v1/ymcomm/base/save_user_settings":
            case "api/api/v1/ytrac/base/get_menu_control":
            case "api/api/v1/ytrac/charge/get_subscription_status":
            case "api/api/v1/ytrac/charge/check_subscription_limit_warning":
            case "api/api/v1/ytrac/charge/valid_subscription_state_android":
                if (!sessionKeys.contains(headers.getFirst("Session-Key"))) return error(401, "unknown session key");
                return userApi(endpoint.substring(endpoint.lastIndexOf('/') + 1), body);
            default:
                return error(404, "no such endpoint");
        }
    }

    private Reply userApi(String name, JsonObject body) {
        JsonObject user = data.getAsJsonObject("user");
        JsonObject settings = user.getAsJsonObject("settings");
        switch (name) {
            case "get_system_parameter":
                return json(systemParameters());
            case "get_user_settings":
                return json(settings);
            case "save_user_settings":
                for (String key : settings.keySet()) {
                    String value = string(body, key);
                    if (!"0".equals(value) && !"1".equals(value)) return error(400, key + " must be \"0\" or \"1\"");
                }
                for (String key : settings.keySet()) settings.addProperty(key, string(body, key));
                return json(new JsonObject());
            case "get_menu_control":
                JsonObject menuControl = data.getAsJsonObject("menuControl");
                JsonObject flags = new JsonObject();
                for (String flag : menuControl.keySet()) {
                    boolean shown = menuControl.getAsJsonArray(flag).contains(body.get("countryCode"));
                    flags.addProperty(flag, shown ? "1" : "0");
                }
                return json(flags);
            case "get_subscription_status":
                return json(subscriptionStatus());
            case "check_subscription_limit_warning":
                JsonObject status = subscriptionStatus();
                int remaining = Math.max(0, status.get("freeUseLimitCount").getAsInt() - status.get("freeDriveRecordCount").getAsInt());
                String warningType = status.get("isSubscribed").getAsString().equals("1") ? "0"
                        : remaining == 0 ? "2" : remaining <= status.get("warningThresholdCount").getAsInt() ? "1" : "0";
                JsonObject warning = object("warningType", warningType);
                warning.addProperty("remainingCnt", remaining);
                return json(warning);
            default:
                return validSubscriptionState(string(body, "purchaseToken"));
        }
    }

    private Reply getSessionKey(String jwtIdToken, String xApiKey) {
        if (!isJwt(jwtIdToken)) return error(400, "jwtIdToken is not a JWT");
        if (!xApiKey(jwtIdToken).equals(xApiKey)) return error(403, "x-api-key does not match");
        String sessionKey = UUID.randomUUID().toString();
        sessionKeys.add(sessionKey);
        return json(object("sessionKey", sessionKey));
    }

    /** Links a purchase the store knows to the user; its token must be in storePurchases. */
    private Reply validSubscriptionState(String purchaseToken) {
        JsonElement productId = data.getAsJsonObject("storePurchases").get(purchaseToken == null ? "" : purchaseToken);
        if (productId == null) return error(400, "unknown purchase token");
        JsonObject subscription = data.getAsJsonObject("user").getAsJsonObject("subscription");
        if (!purchaseToken.equals(string(subscription, "purchaseToken"))) {
            LocalDateTime now = LocalDateTime.now(ZoneOffset.UTC);
            subscription.addProperty("purchaseToken", purchaseToken);
            subscription.add("subscriptionId", productId);
            subscription.addProperty("billingStore", GOOGLE_PLAY_STORE);
            subscription.addProperty("startDate", now.format(DATE_FORMAT));
            subscription.addProperty("endDate", now.plusMonths(1).format(DATE_FORMAT));
            subscription.addProperty("autoRenewalStatus", "1");
        }
        return json(new JsonObject());
    }

    /**
     * Status "0" none, "1" subscribed, "3" canceled (no renewal, still valid until endDate); a
     * subscription past its endDate is none again.
     */
    private JsonObject subscriptionStatus() {
        JsonObject user = data.getAsJsonObject("user");
        JsonObject status = user.getAsJsonObject("subscription").deepCopy();
        String endDate = string(status, "endDate");
        boolean valid = !endDate.isEmpty() && LocalDateTime.parse(endDate, DATE_FORMAT).isAfter(LocalDateTime.now(ZoneOffset.UTC));
        status.remove("purchaseToken");
        status.addProperty("subscriptionStatus", !valid ? "0" : string(status, "autoRenewalStatus").equals("1") ? "1" : "3");
        status.addProperty("isSubscribed", valid ? "1" : "0");
        JsonObject parameters = data.getAsJsonObject("systemParameters");
        status.add("freeUseLimitCount", parameters.get("driveRecordFreeUseLimitCnt"));
        status.add("warningThresholdCount", parameters.get("driveRecordFreeUseWarningBaseCnt"));
        status.add("freeDriveRecordCount", user.get("driveRecordCount"));
        return status;
    }

    /** The default profile image is served here, on the ope host. */
    private JsonObject systemParameters() {
        JsonObject parameters = data.getAsJsonObject("systemParameters").deepCopy();
        parameters.addProperty("defaultProfileImageUrl", baseUrl() + "ope/" + defaultProfileImagePath());
        return parameters;
    }

    private String defaultProfileImagePath() {
        JsonObject parameters = data.getAsJsonObject("systemParameters");
        return string(parameters, "defaultProfileImage") + "." + string(parameters, "defaultProfileImageExtension");
    }

    /** Pages of the web app and the static-content host: the legal PDFs, the profile image, HTML. */
    private Reply page(String host, String resource) {
        if (host.equals("ope") && resource.endsWith(".pdf")) {
            JsonArray documents = data.getAsJsonArray("legalDocuments");
            if (!documents.contains(new JsonPrimitive(resource))) return error(404, "no such document");
            // Every document named in legalDocuments gets the same fixed, blank one-page PDF here,
            // while the real static-content host serves each document's own contents.
            String pdf = "%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n"
                    + "2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n"
                    + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]>>endobj\n"
                    + "trailer<</Root 1 0 R>>\n%%EOF\n";
            return new Reply(200, "application/pdf", pdf.getBytes(StandardCharsets.US_ASCII));
        }
        if (host.equals("ope") && resource.equals(defaultProfileImagePath())) {
            // The default profile image is drawn on each request as a plain 64 by 64 gray PNG, not
            // a stored picture as on the real host.
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Graphics graphics = image.getGraphics();
            graphics.setColor(Color.GRAY);
            graphics.fillRect(0, 0, 64, 64);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", png);
            } catch (IOException e) {
                return error(500, e.toString());
            }
            return new Reply(200, "image/png", png.toByteArray());
        }
        String html = "<html><head><title>" + host + "</title></head><body><p>" + host + "/" + resource + "</p></body></html>";
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private boolean isHashValid(JsonObject body) {
        String timestamp = string(body, "timestamp");
        String appVersion = string(body, "aVer");
        String hashVersion = string(body, "hVer");
        return timestamp != null && timestamp.matches("\\d+") && appVersion != null && HASH_VERSION.equals(hashVersion)
                && sha256(timestamp + appVersion + hashVersion + HASH_APP_NAME).equals(string(body, "hVal"));
    }

    /** A compact JWS: header and payload are base64url JSON objects, the signature base64url. */
    private static boolean isJwt(String token) {
        if (token == null) return false;
        String[] parts = token.split("\\.", -1);
        if (parts.length != 3 || !parts[2].matches("[A-Za-z0-9_-]*")) return false;
        try {
            Base64.Decoder decoder = Base64.getUrlDecoder();
            JsonElement header = JsonParser.parseString(new String(decoder.decode(parts[0]), StandardCharsets.UTF_8));
            JsonElement payload = JsonParser.parseString(new String(decoder.decode(parts[1]), StandardCharsets.UTF_8));
            return header.isJsonObject() && header.getAsJsonObject().has("alg") && payload.isJsonObject();
        } catch (IllegalArgumentException | JsonParseException e) {
            return false;
        }
    }

    /**
     * The key the app derives from the token: the token repeated to at least 2048 chars, then the
     * 1-based chars 1952+11, 105+4 and 523+21 joined, as SHA-256 lowercase hex.
     */
    private static String xApiKey(String idToken) {
        StringBuilder code = new StringBuilder(idToken);
        while (code.length() < 2048) {
            code.append(idToken);
        }
        return sha256(code.substring(1951, 1962) + code.substring(104, 108) + code.substring(522, 543));
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || !value.isJsonPrimitive() ? null : value.getAsString();
    }
}
