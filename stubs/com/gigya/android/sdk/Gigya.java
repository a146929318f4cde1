package com.gigya.android.sdk;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.gigya.android.sdk.account.models.GigyaAccount;
import com.gigya.android.sdk.api.GigyaApiResponse;
import com.gigya.android.sdk.network.GigyaError;
import com.gigya.android.sdk.ui.plugin.GigyaPluginEvent;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.vallaria.tracrev.appdef.AppURL;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

/**
 * Stand-in for the Gigya sign-in SDK. No server is reached: the signed-in flag is kept in the
 * app's SharedPreferences ("gigya"); the account and the languages that have legal statements
 * come from stubs/data/gigya-account.json (read from the project root); a login screen set
 * signs in at once and calls onLogin, any other screen set calls onHide; legal statements are
 * documents under "legal/" on the app's static-content host (AppURL). Callbacks arrive on the
 * main looper.
 */
public class Gigya<T extends GigyaAccount> {
    static final String DATA_FILE = "stubs/data/gigya-account.json";
    private static final String LOGGED_IN = "loggedIn";
    private static Application application;
    private final Class<T> accountClass;

    private Gigya(Class<T> accountClass) {
        this.accountClass = accountClass;
    }

    public static void setApplication(Application app) {
        application = app;
    }

    /**
     * Each call builds a new object in this stub, unlike the SDK, which hands back one shared
     * instance. Instances still agree, since the signed-in flag lives in SharedPreferences and the
     * account in the data file.
     */
    public static <V extends GigyaAccount> Gigya<V> getInstance(Class<V> accountClass) {
        return new Gigya<>(accountClass);
    }

    /** No server to set up. */
    public void init(String apiKey, String apiDomain) {
    }

    public boolean isLoggedIn() {
        return preferences().getBoolean(LOGGED_IN, false);
    }

    public void verifyLogin(String uid, Map<String, Object> params, GigyaCallback<T> callback) {
        // In this stub, uid and params are ignored and only the stored flag decides the answer,
        // unlike the SDK, which sends them with its request.
        if (isLoggedIn()) {
            T account = account();
            post(() -> callback.onSuccess(account));
        } else {
            post(() -> callback.onError(notLoggedIn()));
        }
    }

    public void send(String api, Map<String, Object> params, GigyaCallback<GigyaApiResponse> callback) {
        boolean accountCall = api.equals("accounts.notifyLogin") || api.equals("accounts.getAccountInfo");
        if (accountCall && !isLoggedIn()) {
            post(() -> callback.onError(notLoggedIn()));
            return;
        }
        JsonObject answer = null;
        if (api.equals("accounts.getAccountInfo")) {
            answer = data().getAsJsonObject("account").deepCopy();
        } else if (api.equals("accounts.notifyLogin")) {
            answer = new JsonObject();
        } else if (api.equals("accounts.getLegalStatements")) {
            answer = legalStatement((String) params.get("consentId"), (String) params.get("lang"));
        }
        // Here any API other than the three handled, or a legal statement in a language the data
        // file does not list, ends in error 404000. The SDK would pass the call on to the server
        // instead.
        if (answer == null) {
            GigyaError error = new GigyaError(404000, "Not found: " + api + " " + params);
            post(() -> callback.onError(error));
            return;
        }
        GigyaApiResponse response = success(answer);
        post(() -> callback.onSuccess(response));
    }

    public void logout() {
        preferences().edit().remove(LOGGED_IN).apply();
    }

    public void logout(GigyaCallback<GigyaApiResponse> callback) {
        logout();
        GigyaApiResponse response = success(new JsonObject());
        post(() -> callback.onSuccess(response));
    }

    public void showScreenSet(String screenSet, boolean fullScreen, Map<String, Object> params, GigyaPluginCallback<T> callback) {
        if (screenSet.endsWith("Login")) {
            preferences().edit().putBoolean(LOGGED_IN, true).apply();
            T account = account();
            post(() -> callback.onLogin(account));
        } else {
            post(() -> callback.onHide(new GigyaPluginEvent("hide"), "finished"));
        }
    }

    /** A Published statement for a language listed in the data file, else null. */
    private JsonObject legalStatement(String consentId, String language) {
        if (!data().getAsJsonArray("legalStatementLanguages").contains(new JsonPrimitive(language))) {
            return null;
        }
        String document = consentId.substring(0, consentId.indexOf('.')) + "_" + language + ".pdf";
        JsonObject version = new JsonObject();
        version.addProperty("LegalStatementStatus", "Published");
        version.addProperty("documentUrl", AppURL.getStaticContentURL() + "legal/" + document);
        JsonObject versions = new JsonObject();
        versions.add("1", version);
        JsonObject statements = new JsonObject();
        statements.add("versions", versions);
        JsonObject answer = new JsonObject();
        answer.add("legalStatements", statements);
        return answer;
    }

    private T account() {
        return new Gson().fromJson(data().get("account"), accountClass);
    }

    private static JsonObject data() {
        try (Reader reader = Files.newBufferedReader(Paths.get(DATA_FILE), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static GigyaApiResponse success(JsonObject answer) {
        answer.addProperty("errorCode", 0);
        answer.addProperty("statusCode", 200);
        return new GigyaApiResponse(answer);
    }

    private static GigyaError notLoggedIn() {
        return new GigyaError(403005, "Not logged in");
    }

    private static SharedPreferences preferences() {
        return application.getSharedPreferences("gigya", Context.MODE_PRIVATE);
    }

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
