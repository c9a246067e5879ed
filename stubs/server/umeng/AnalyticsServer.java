// Stand-in for Umeng's analytics server (an outside server): a small server on this machine
// (the JDK's HTTP server on 127.0.0.1) that takes the JSON event arrays the share SDK posts
// (DplusApi, reached through the setting umeng.analytics.url) and keeps every event it got.
package server.umeng;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class AnalyticsServer implements AutoCloseable {
    private final HttpServer server;
    private final List<JSONObject> events = new ArrayList<>();

    public AnalyticsServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/unify_logs", this::handle);
        server.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            JSONArray array = new JSONArray(body.toString(StandardCharsets.UTF_8.name()));
            synchronized (events) {
                for (int i = 0; i < array.length(); i++) {
                    events.add(array.getJSONObject(i));
                }
                events.notifyAll();
            }
        } catch (Exception e) {
            code = 400;
        }
        exchange.sendResponseHeaders(code, -1);
        exchange.close();
    }

    /** The address to put in the setting umeng.analytics.url. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/unify_logs";
    }

    /** Waits up to timeoutMs for an event of the given type. */
    public JSONObject awaitEvent(String type, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        synchronized (events) {
            while (true) {
                for (JSONObject e : events) {
                    if (type.equals(e.optString("type"))) return e;
                }
                long left = end - System.currentTimeMillis();
                if (left <= 0) return null;
                events.wait(left);
            }
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
