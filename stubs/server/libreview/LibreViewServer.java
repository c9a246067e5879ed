// Stand-in for the LibreView server (an outside server): a small working server on this machine
// (the JDK's HTTP server on 127.0.0.1) that the LibreView client reaches through its base-URL
// setting (LibreView.baseUrl or -Dlibreview.baseUrl). It knows the accounts added to it, answers
// a login with a user token, and keeps the measurement logs sent with a known token.
package server.libreview;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class LibreViewServer {
    private HttpServer server;
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> deviceIds = new HashMap<>();
    private final Map<String, List<JsonObject>> uploads = new HashMap<>();

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void shutdown() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] reply;
        if (!"POST".equals(exchange.getRequestMethod())) {
            reply = new String[]{"405", ""};
        } else {
            reply = answer(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        }
        byte[] bytes = reply[1].getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(Integer.parseInt(reply[0]), bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Scheme, host and port of this server, the value for the client's base-URL setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public synchronized void addAccount(String userName, String password) {
        passwords.put(userName, password);
    }

    public synchronized String deviceIdOf(String userName) {
        return deviceIds.get(userName);
    }

    /** The device data of every measurement request accepted for this account, in order. */
    public synchronized List<JsonObject> uploadsOf(String userName) {
        List<JsonObject> list = uploads.get(userName);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** Status code and body of the answer to one POST body. */
    private synchronized String[] answer(String text) {
        JsonObject body;
        try {
            body = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return new String[]{"400", ""};
        }
        if (body.has("UserName")) {
            String user = body.get("UserName").getAsString();
            String password = body.has("Password") ? body.get("Password").getAsString() : null;
            if (password == null || !password.equals(passwords.get(user))) {
                return reply(2, "NotAuthenticated", null);
            }
            String token = UUID.randomUUID().toString();
            tokens.put(token, user);
            if (body.has("DeviceId")) {
                deviceIds.put(user, body.get("DeviceId").getAsString());
            }
            JsonObject result = new JsonObject();
            result.addProperty("UserToken", token);
            return reply(0, null, result);
        }
        if (body.has("UserToken")) {
            String user = tokens.get(body.get("UserToken").getAsString());
            if (user == null) {
                return reply(20, "NotAuthenticated", null);
            }
            JsonElement data = body.get("DeviceData");
            if (data == null || !data.isJsonObject()) {
                return reply(3, "BadRequest", null);
            }
            uploads.computeIfAbsent(user, k -> new ArrayList<>()).add(data.getAsJsonObject());
            return reply(0, null, new JsonObject());
        }
        return reply(3, "BadRequest", null);
    }

    private static String[] reply(int status, String reason, JsonObject result) {
        JsonObject json = new JsonObject();
        json.addProperty("status", status);
        if (reason != null) {
            json.addProperty("reason", reason);
        }
        if (result != null) {
            json.add("result", result);
        }
        return new String[]{"200", json.toString()};
    }
}
