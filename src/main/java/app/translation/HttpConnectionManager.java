/*
 * Sends POST requests through the shared INSTANCE and can block all later requests after certain
 * network failures. postRequest builds the URL, adding a query from buildQueryString when the map
 * has entries, and lets configureConnection set headers and timeouts. It then writes the body as
 * UTF-8 and returns the response lines joined together. A failure while reading the response goes
 * to onIoException, which may set limitedConnectionMode. Once that flag is set, every later
 * postRequest throws LimitedConnectionException before opening a connection. Timeouts are in
 * milliseconds and start at 60000.
 */
package app.translation;

import android.os.Build;

import com.newrelic.agent.android.instrumentation.LogInstrumentation;
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation;

import app.settings.ProjectSettings;
import app.settings.LimitedConnectionException;
import app.util.StringFormatter;

import io.selmelor.wovnapp.Wovn;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class HttpConnectionManager {

    public static final ConcurrentHashMap connectionCache = new ConcurrentHashMap<>();

    public static final HttpConnectionManager INSTANCE;
    /**
     * Must be non-null before postRequest runs, because the check there unboxes it. The static
     * initializer sets it to FALSE.
     */
    public Boolean limitedConnectionMode;
    /**
     * Always used as the connect timeout, and also as the read timeout when the limited-connection
     * feature is off.
     */
    public int timeoutMillis;

    static {
        HttpConnectionManager manager = new HttpConnectionManager();
        manager.limitedConnectionMode = Boolean.FALSE;
        manager.timeoutMillis = 60000;
        INSTANCE = manager;
    }

    /**
     * Encodes each key and value with URLEncoder in UTF-8 and joins them as key=value pairs
     * separated by &, in the map's iteration order. A null or empty map gives "". Example: {q: "a
     * b"} becomes q=a+b.
     */
    public static String buildQueryString(Map<String, String> map) throws UnsupportedEncodingException {
        if (map != null && !map.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (String key : map.keySet()) {
                String encodedKey = URLEncoder.encode(key, "UTF-8");
                String encodedValue = URLEncoder.encode(map.get(key), "UTF-8");
                sb.append(encodedKey);
                sb.append("=");
                sb.append(encodedValue);
                sb.append("&");
            }
            // Removes the & added after the last pair, so {a: 1, b: 2} ends as a=1&b=2 and not
            // a=1&b=2&.
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            return sb.toString();
        }
        return "";
    }

    /**
     * Returns the response body with its line breaks removed, because readLine strips each
     * terminator before the line is appended. A non-null authorization becomes the Authorization
     * header through configureConnection.
     */
    public final String postRequest(String url, HashMap<String, String> map, String fieldString, String authorization)
            throws IOException, LimitedConnectionException {
        // Checked before any URL or connection work, so once onIoException has set the flag, every
        // call fails at once and nothing is sent.
        if (limitedConnectionMode) {
            String message = StringFormatter.concat("LimitedConnectionMode has been triggered. Throw Exception for post request to ", url);
            if (WovnConfig.logLevel <= 1) {
                LogInstrumentation.d("WOVN", message);
            }
            throw new LimitedConnectionException(new Exception("LIMITED_CONNECTION_MODE has been triggered"));
        }
        // A null body is sent as empty, and it then cannot match the JSON check below.
        if (fieldString == null) {
            fieldString = "";
        }
        URL requestUrl = new URL(map != null && !map.isEmpty() ? url + "?" + buildQueryString(map) : url);
        String startMessage = "WovnConnectionManager: start postRequest: url: " + requestUrl;
        if (WovnConfig.logLevel <= 1) {
            LogInstrumentation.d("WOVN", startMessage);
        }
        StringBuilder sb = new StringBuilder();
        URLConnection openConnection = URLConnectionInstrumentation.openConnection(requestUrl.openConnection());
        // If the URL does not open an HttpURLConnection, nothing is sent and the method logs and
        // returns an empty string.
        if (openConnection instanceof HttpURLConnection) {
            openConnection.setDoInput(true);
            openConnection.setDoOutput(true);
            HttpURLConnection httpURLConnection = (HttpURLConnection) openConnection;
            httpURLConnection.setRequestMethod("POST");
            // Headers and timeouts are set here, before getOutputStream opens the connection,
            // because HttpURLConnection rejects request properties once connected.
            configureConnection(httpURLConnection, authorization);
            openConnection.setRequestProperty("User-Agent", "Wovn.app/" + Wovn.SDK_VERSION);
            // Only a body whose first character is { is labelled application/json; no Content-Type
            // is set here for any other body.
            if (fieldString.length() > 0 && fieldString.charAt(0) == '{') {
                openConnection.setRequestProperty("Content-Type", "application/json");
            }
            Charset charset = StandardCharsets.UTF_8;
            // Errors while opening or writing the output stream propagate directly, without
            // passing through onIoException.
            try (OutputStream outputStream = openConnection.getOutputStream();
                 OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outputStream, charset)) {
                outputStreamWriter.write(fieldString);
                outputStreamWriter.flush();
            }
            // Failures while reading the response may switch the manager into limited connection mode.
            try (InputStream inputStream = openConnection.getInputStream();
                 BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, charset))) {
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    sb.append(readLine);
                }
            } catch (IOException e) {
                // The exception is rethrown unchanged after onIoException, so the caller still
                // sees the failure even when limited mode has just been switched on.
                onIoException(e);
                throw e;
            }
        }
        String finishMessage = "WovnConnectionManager: finished postRequest: url: " + requestUrl + "; fieldString: " + fieldString
                + ";  response: " + sb;
        if (WovnConfig.logLevel <= 1) {
            LogInstrumentation.d("WOVN", finishMessage);
        }
        return sb.toString();
    }

    /**
     * Turns on limited mode only when the feature is on and the exception's class is exactly
     * UnknownHostException or SocketTimeoutException. Subclasses of either do not count. With no
     * project settings, WovnConfig.limitedConnection decides whether the feature is on. Otherwise
     * limitedConnectionEnabled decides, and only when limitedConnectionConfigured is set.
     */
    public final void onIoException(IOException exception) {
        ProjectSettings projectSettings = WovnConfig.projectSettings;
        if ((projectSettings == null ? WovnConfig.limitedConnection
                : projectSettings.limitedConnectionConfigured ? projectSettings.limitedConnectionEnabled : false)
                && (exception.getClass() == UnknownHostException.class
                || exception.getClass() == SocketTimeoutException.class)) {
            String message = "IOException raised:" + exception.getClass().getName() + " " + exception.getMessage()
                    + ". Trigger LimitedConnectionMode.";
            if (WovnConfig.logLevel <= 1) {
                LogInstrumentation.d("WOVN", message);
            }
            // Nothing in this class sets the flag back to false, so every later postRequest on
            // this instance throws LimitedConnectionException.
            limitedConnectionMode = Boolean.TRUE;
            if (WovnConfig.logLevel <= 2) {
                LogInstrumentation.i("WOVN", "Triggered LimitedConnectionMode. All internet requests will be blocked.");
            }
        }
    }

    public final void configureConnection(HttpURLConnection httpURLConnection, String authorization) {
        httpURLConnection.setRequestProperty("X-WOVN-SDK-Ver", Wovn.SDK_VERSION);
        httpURLConnection.setRequestProperty("X-OS-Ver", Build.VERSION.RELEASE);
        httpURLConnection.setRequestProperty("X-Device-Name", Build.MODEL);
        ProjectSettings projectSettings = WovnConfig.projectSettings;
        int readTimeout;
        // This must stay the same condition as in onIoException. If it is true, the read timeout
        // comes from the limited connection settings, or from WovnConfig.networkTimeoutMs when
        // there are no project settings.
        if (projectSettings == null ? WovnConfig.limitedConnection
                : projectSettings.limitedConnectionConfigured ? projectSettings.limitedConnectionEnabled : false) {
            StringBuilder sb = new StringBuilder("LimitedConnectionMode: Set timeout request to ")
                    .append(httpURLConnection.getURL().toString()).append(" to be ");
            int defaultTimeout = 60000;
            String message = sb.append(projectSettings == null ? WovnConfig.networkTimeoutMs
                    : projectSettings.limitedConnectionConfigured ? projectSettings.limitedConnectionTimeout : defaultTimeout).toString();
            if (WovnConfig.logLevel <= 1) {
                LogInstrumentation.d("WOVN", message);
            }
            // Example: settings present, limitedConnectionConfigured and limitedConnectionEnabled
            // true and limitedConnectionTimeout 5000 give a 5000 ms read timeout, while the
            // connect timeout below stays timeoutMillis.
            readTimeout = projectSettings == null ? WovnConfig.networkTimeoutMs
                    : projectSettings.limitedConnectionConfigured ? projectSettings.limitedConnectionTimeout : defaultTimeout;
        } else {
            // With the feature off, the read and connect timeouts are both timeoutMillis.
            readTimeout = timeoutMillis;
        }
        httpURLConnection.setReadTimeout(readTimeout);
        // The connect timeout ignores every limited-connection setting.
        httpURLConnection.setConnectTimeout(timeoutMillis);
        if (authorization != null) {
            httpURLConnection.setRequestProperty("Authorization", authorization);
        }
    }
}
