// Stand-in for the Youzan shop site (an outside server): a small server on this machine (the JDK's
// HTTP server on 127.0.0.1) that the shop SDK reaches through the setting youzan.shop.url. It
// serves the shop page, listing the goods put into it, and logs app users in (/sso/open/login),
// answering with an access token and the cookie of the login; it keeps every request path.
package server.youzan;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class ShopServer implements AutoCloseable {
    private final HttpServer server;
    private final Map<String, String> goods = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<String, String> logins = Collections.synchronizedMap(new HashMap<>());
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    public ShopServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void addGoods(String title, String price) {
        goods.put(title, price);
    }

    public List<String> requests() {
        return new ArrayList<>(requests);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(exchange.getRequestMethod() + " " + path);
        if (path.equals("/sso/open/login") && "POST".equals(exchange.getRequestMethod())) {
            Map<String, String> form = form(exchange.getRequestBody());
            String user = form.get("open_user_id");
            if (user == null || user.isEmpty()) {
                send(exchange, 200, "application/json", "{\"code\":40001,\"msg\":\"open_user_id is missing\"}");
                return;
            }
            String token = UUID.randomUUID().toString();
            logins.put(token, user);
            send(exchange, 200, "application/json", "{\"code\":0,\"data\":{\"access_token\":\"" + token
                    + "\",\"cookie_key\":\"open_cookie\",\"cookie_value\":\"" + token + "\"}}");
            return;
        }
        StringBuilder page = new StringBuilder("<html><head><title>Shop</title></head><body><ul>");
        synchronized (goods) {
            for (Map.Entry<String, String> e : goods.entrySet()) {
                page.append("<li>").append(e.getKey()).append(" ").append(e.getValue()).append("</li>");
            }
        }
        page.append("</ul></body></html>");
        send(exchange, 200, "text/html; charset=utf-8", page.toString());
    }

    private static Map<String, String> form(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        in.transferTo(body);
        Map<String, String> form = new HashMap<>();
        for (String pair : body.toString(StandardCharsets.UTF_8.name()).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
