/*
 * What the two local server stand-ins (backend.BackendServer and
 * translationserver.TranslationServer) share: an HTTP server on a free localhost port, started
 * once the subclass has its state, that answers one request at a time; the data file read into
 * memory; JSON and error replies.
 */
package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public abstract class LocalServer {
    private final HttpServer server;

    protected LocalServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    }

    protected static JsonObject read(Path dataFile) throws IOException {
        return JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
    }

    /** Starts answering; the subclass calls it last in its constructor. */
    protected final void listen() {
        server.createContext("/", this::handle);
        server.start();
    }

    protected final InetSocketAddress address() {
        return server.getAddress();
    }

    public void stop() {
        server.stop(0);
    }

    protected abstract Reply reply(HttpExchange exchange) throws IOException;

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Reply reply = reply(exchange);
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    protected static JsonObject object(String key, String value) {
        JsonObject object = new JsonObject();
        object.addProperty(key, value);
        return object;
    }

    protected static Reply json(JsonElement body) {
        return new Reply(200, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    protected static Reply error(int status, String message) {
        return new Reply(status, "application/json; charset=utf-8", object("message", message).toString().getBytes(StandardCharsets.UTF_8));
    }

    protected static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        public Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }
}
