// Stand-in for the app's backend server (the host behind the Retrofit interfaces ApiService,
// ApiService2, UserApi, DeviceApi, AgreementApi): a small HTTP server on this machine that keeps
// in memory what the app sends (users, tokens, glucose data, records, devices, reports, friends,
// reminders, settings) and answers from it in the {code, msg, data} envelope that BaseResponse
// reads. Bodies flagged "en-request: 1" arrive encrypted and answers flagged "de-response: 1" are
// encrypted, both with the app's own CryptoHelper. Run alone: see main().
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.CryptoHelper;

public final class BackendStandIn {

    public static final int OK = 200;
    public static final int UNAUTHORIZED = 401;
    public static final int NOT_FOUND = 404;
    public static final int BAD_REQUEST = 400;
    /** Wrong password (LoginViewModel shows its inline account error for this code). */
    public static final int WRONG_PASSWORD = 202008;
    /** Account not registered (shown the same way). */
    public static final int NO_ACCOUNT = 202012;
    public static final int ALREADY_REGISTERED = 202001;
    public static final int WRONG_SMS_CODE = 202014;
    /** A WeChat account not bound to a phone yet (the login screen then opens the bind-phone screen). */
    public static final int WECHAT_NOT_BOUND = 202015;

    private final Gson gson = new Gson();
    private final AtomicLong ids = new AtomicLong(1000);
    private final Map<String, JsonObject> usersByPhone = new ConcurrentHashMap<>();
    private final Map<String, String> phoneByToken = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Per user, per kind of data: the items the app saved. */
    private final Map<String, Map<String, List<JsonObject>>> store = new ConcurrentHashMap<>();
    private final List<Route> routes = new ArrayList<>();
    private HttpServer server;

    /** Starts on 127.0.0.1 at the given port (0 picks a free one). */
    public static BackendStandIn start(int port) throws IOException {
        BackendStandIn standIn = new BackendStandIn();
        standIn.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        standIn.server.createContext("/", standIn::handle);
        standIn.server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        standIn.server.start();
        return standIn;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL to give ApiClient (system property ecoapp.api.baseUrl). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Starts the stand-in alone: {@code BackendStandIn [port]} (default 18080). */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        BackendStandIn standIn = start(port);
        System.out.println("Backend stand-in listening on " + standIn.baseUrl());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- request plumbing

    /** One incoming call: path variables, query, body and the caller. */
    final class Call {
        final String method;
        final Matcher path;
        final Map<String, String> query;
        final JsonElement body;
        final String phone;

        Call(String method, Matcher path, Map<String, String> query, JsonElement body, String phone) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.phone = phone;
        }

        JsonObject obj() {
            return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }

        String str(String key) {
            JsonElement e = obj().get(key);
            if (e == null || e.isJsonNull()) {
                return query.get(key);
            }
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        int intQuery(String key, int fallback) {
            String v = query.get(key);
            return v == null ? fallback : Integer.parseInt(v);
        }

        JsonObject user() {
            return phone == null ? null : usersByPhone.get(phone);
        }

        String userId() {
            JsonObject u = user();
            return u == null ? null : u.get("userId").getAsString();
        }

        List<JsonObject> list(String kind) {
            return items(phone, kind);
        }
    }

    /** What a handler answers: a code, a message and the data. */
    static final class Answer {
        final int code;
        final String msg;
        final Object data;
        /** The data a refusal carries (BaseResponse's extra). */
        final Object extra;

        Answer(int code, String msg, Object data) {
            this(code, msg, data, null);
        }

        Answer(int code, String msg, Object data, Object extra) {
            this.code = code;
            this.msg = msg;
            this.data = data;
            this.extra = extra;
        }
    }

    interface Handler {
        Answer handle(Call call);
    }

    static final class Route {
        final String method;
        final Pattern pattern;
        final boolean open;
        final Handler handler;

        Route(String method, String path, boolean open, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(path.replaceAll("\\{[a-zA-Z]+\\}", "([^/]+)"));
            this.open = open;
            this.handler = handler;
        }
    }

    static Answer ok(Object data) {
        return new Answer(OK, "success", data);
    }

    static Answer fail(int code, String msg) {
        return new Answer(code, msg, null);
    }

    private void on(String method, String path, Handler handler) {
        routes.add(new Route(method, path, false, handler));
    }

    /** A call that needs no logged-in user. */
    private void open(String method, String path, Handler handler) {
        routes.add(new Route(method, path, true, handler));
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (exchange.getRequestURI().getPath().startsWith("/files/")) {
            serveFile(exchange);
            return;
        }
        Answer answer;
        boolean encryptAnswer = "1".equals(exchange.getRequestHeaders().getFirst("de-response"));
        try {
            synchronized (this) { // one call at a time: the kept data is plain maps and lists
                answer = dispatch(exchange);
            }
        } catch (RuntimeException e) {
            answer = fail(BAD_REQUEST, String.valueOf(e.getMessage()));
        }
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", answer.code);
        envelope.addProperty("msg", answer.msg);
        JsonElement data = answer.data == null ? JsonNull.INSTANCE
                : answer.data instanceof JsonElement ? (JsonElement) answer.data : gson.toJsonTree(answer.data);
        if (encryptAnswer && !data.isJsonNull()) {
            // The app decrypts the data field itself (CryptoHelper.decrypt), so it travels as one string.
            String plain = data.isJsonPrimitive() ? data.getAsString() : data.toString();
            data = new JsonPrimitive(CryptoHelper.INSTANCE.encrypt(plain));
        }
        envelope.add("data", data);
        if (answer.extra != null) {
            envelope.add("extra", gson.toJsonTree(answer.extra));
        }
        byte[] bytes = envelope.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Answer dispatch(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        byte[] raw;
        try (InputStream in = exchange.getRequestBody()) {
            raw = in.readAllBytes();
        }
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (contentType.startsWith("multipart/")) {
            Answer stored = storeUpload(raw, contentType, exchange.getRequestHeaders().getFirst("Authorization"));
            return stored.code == OK ? uploaded(path, exchange.getRequestHeaders().getFirst("Authorization"), stored) : stored;
        }
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        if ("1".equals(exchange.getRequestHeaders().getFirst("en-request")) && !text.isEmpty()
                && !text.startsWith("{") && !text.startsWith("[")) {
            text = CryptoHelper.INSTANCE.decrypt(text);
        }
        JsonElement body = text.isEmpty() ? null : parseBody(text);
        String token = exchange.getRequestHeaders().getFirst("Authorization");
        if (token != null && token.startsWith("Bearer ")) {
            token = token.substring(7);
        }
        String phone = token == null ? null : phoneByToken.get(token);
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (route.method.equals(method) && m.matches()) {
                if (!route.open && phone == null) {
                    return fail(UNAUTHORIZED, "token invalid or missing");
                }
                return route.handler.handle(new Call(method, m, query, body, phone));
            }
        }
        return fail(NOT_FOUND, "no such endpoint: " + method + " " + path);
    }

    private static JsonElement parseBody(String text) {
        try {
            return JsonParser.parseString(text);
        } catch (RuntimeException e) {
            return new JsonPrimitive(text);
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            query.put(key, value);
        }
        return query;
    }

    private List<JsonObject> items(String phone, String kind) {
        return store.computeIfAbsent(phone, p -> new ConcurrentHashMap<>())
                .computeIfAbsent(kind, k -> java.util.Collections.synchronizedList(new ArrayList<>()));
    }

    private String newId() {
        return String.valueOf(ids.incrementAndGet());
    }

    // ---------------------------------------------------------------- uploaded files

    /** Uploaded files by id: content type and bytes. */
    private final Map<String, Object[]> files = new ConcurrentHashMap<>();

    /** Keeps the first part of a multipart upload and answers the address it is served at. */
    private Answer storeUpload(byte[] raw, String contentType, String token) {
        if (token == null || !phoneByToken.containsKey(token.startsWith("Bearer ") ? token.substring(7) : token)) {
            return fail(UNAUTHORIZED, "token invalid or missing");
        }
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        int partStart = text.indexOf(boundary);
        int headersEnd = text.indexOf("\r\n\r\n", partStart);
        int partEnd = text.indexOf("\r\n" + boundary, headersEnd);
        if (partStart < 0 || headersEnd < 0 || partEnd < 0) {
            return fail(BAD_REQUEST, "no file in the upload");
        }
        String headers = text.substring(partStart, headersEnd);
        Matcher type = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(headers);
        String id = newId();
        files.put(id, new Object[] {type.find() ? type.group(1).trim() : "application/octet-stream",
                java.util.Arrays.copyOfRange(raw, headersEnd + 4, partEnd)});
        return ok(baseUrl() + "files/" + id);
    }

    private void serveFile(HttpExchange exchange) throws IOException {
        Object[] file = files.get(exchange.getRequestURI().getPath().substring("/files/".length()));
        byte[] bytes = file == null ? new byte[0] : (byte[]) file[1];
        if (file != null) {
            exchange.getResponseHeaders().set("Content-Type", (String) file[0]);
        }
        exchange.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---------------------------------------------------------------- generic record keeping

    /** Keeps the posted object (or each object of a posted list) with an id; answers the id(s). */
    private Answer add(Call call, String kind) {
        JsonElement body = call.body;
        if (body != null && body.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement e : body.getAsJsonArray()) {
                out.add(keep(call, kind, e.getAsJsonObject()));
            }
            return ok(out);
        }
        return ok(keep(call, kind, call.obj()));
    }

    /** A batch of records (drugs of one time): one record per entry of actionDataList, ids in its order. */
    private Answer addBatch(Call call) {
        JsonObject batch = call.obj();
        JsonArray ids = new JsonArray();
        JsonArray entries = batch.has("actionDataList") && batch.get("actionDataList").isJsonArray()
                ? batch.getAsJsonArray("actionDataList") : new JsonArray();
        for (JsonElement entry : entries) {
            JsonObject record = batch.deepCopy();
            record.remove("actionDataList");
            record.add("actionData", entry);
            ids.add(keep(call, "action", record));
        }
        return ok(ids);
    }

    private String keep(Call call, String kind, JsonObject item) {
        JsonObject copy = item.deepCopy();
        if (!copy.has("id") || copy.get("id").isJsonNull()) {
            copy.addProperty("id", newId());
        }
        copy.addProperty("userId", call.userId());
        call.list(kind).add(copy);
        return copy.get("id").getAsString();
    }

    /** Merges the posted fields into the kept item whose key field matches. */
    private Answer update(Call call, String kind, String key) {
        JsonObject body = call.obj();
        String value = call.str(key);
        synchronized (call.list(kind)) {
            for (JsonObject item : call.list(kind)) {
                if (item.has(key) && item.get(key).getAsString().equals(value)) {
                    for (Map.Entry<String, JsonElement> e : body.entrySet()) {
                        item.add(e.getKey(), e.getValue());
                    }
                    return ok(true);
                }
            }
        }
        return fail(NOT_FOUND, kind + " not found: " + value);
    }

    /** Removes the kept items whose key field matches the value. */
    private Answer remove(Call call, String kind, String key, String value) {
        boolean removed = call.list(kind).removeIf(item -> item.has(key) && item.get(key).getAsString().equals(value));
        return removed ? ok(true) : fail(NOT_FOUND, kind + " not found: " + value);
    }

    private JsonObject find(Call call, String kind, String key, String value) {
        synchronized (call.list(kind)) {
            for (JsonObject item : call.list(kind)) {
                if (item.has(key) && item.get(key).getAsString().equals(value)) {
                    return item;
                }
            }
        }
        return null;
    }

    /** All kept items whose fields equal the given non-null query values. */
    private JsonArray select(Call call, String kind, String... keys) {
        JsonArray out = new JsonArray();
        synchronized (call.list(kind)) {
            for (JsonObject item : call.list(kind)) {
                boolean match = true;
                for (String key : keys) {
                    String wanted = call.query.get(key);
                    if (wanted != null && !wanted.isEmpty()
                            && !(item.has(key) && !item.get(key).isJsonNull() && item.get(key).getAsString().equals(wanted))) {
                        match = false;
                    }
                }
                if (match) {
                    out.add(item);
                }
            }
        }
        return out;
    }

    /** A MyBatis-style page {records, total, size, current, pages} of the given items. */
    private static JsonObject page(Call call, JsonArray all) {
        int current = Math.max(1, call.intQuery("pageNum", call.intQuery("page", 1)));
        int size = Math.max(1, call.intQuery("pageSize", call.intQuery("size", Math.max(all.size(), 1))));
        JsonArray records = new JsonArray();
        for (int i = (current - 1) * size; i < Math.min(all.size(), current * size); i++) {
            records.add(all.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("records", records);
        page.addProperty("total", all.size());
        page.addProperty("size", size);
        page.addProperty("current", current);
        page.addProperty("pages", (all.size() + size - 1) / size);
        return page;
    }

    /** Items whose time field lies within the startX/endX query bounds, when given. */
    private static JsonArray within(Call call, JsonArray items, String field, String startKey, String endKey) {
        String start = call.query.get(startKey);
        String end = call.query.get(endKey);
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            JsonElement t = e.getAsJsonObject().get(field);
            long time = t == null || t.isJsonNull() ? 0 : t.getAsLong();
            if ((start == null || time >= Long.parseLong(start)) && (end == null || time <= Long.parseLong(end))) {
                out.add(e);
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- the endpoints

    private BackendStandIn() {
        accounts();
        glucose();
        devices();
        sensors();
        scans();
        records();
        friends();
        guardianship();
        reminders();
        reports();
        catalogues();
        references();
        doctors();
        rights();
    }

    // ---------------------------------------------------------------- rights

    /**
     * The user's rights: each CGM device the user added carries its sensor rights (type 1), valid
     * over the device's wearing time (enableTimestamp to lastTimestamp), with the user's name, phone
     * and birthday; a right is claimed (status 1, with its receiving time) once the receive call
     * names it.
     */
    private void rights() {
        on("GET", "/cgm/app/device/rights/rightsList/v2", call -> ok(page(call, rightsOf(call))));
        on("POST", "/cgm/app/device/rights/receive", call -> {
            String id = call.str("id");
            boolean known = false;
            for (JsonElement r : rightsOf(call)) {
                known |= r.getAsJsonObject().get("id").getAsString().equals(id);
            }
            if (!known) {
                return fail(NOT_FOUND, "no such rights: " + id);
            }
            if (find(call, "rightsReceived", "id", id) != null) {
                return fail(BAD_REQUEST, "rights already claimed: " + id);
            }
            JsonObject claim = call.obj().deepCopy();
            claim.addProperty("receivingTime", System.currentTimeMillis());
            keep(call, "rightsReceived", claim);
            // claiming shares the device's data with the partner named by the rights: a device grant
            JsonObject device = find(call, "device", "deviceId", id.substring("rights-".length()));
            JsonObject grant = new JsonObject();
            grant.addProperty("type", 1);
            grant.add("appName", claim.has("rightsName") ? claim.get("rightsName") : JsonNull.INSTANCE);
            grant.addProperty("deviceId", device.get("deviceId").getAsString());
            for (String key : new String[]{"name", "blueToothNum"}) {
                grant.add(key, device.has(key) ? device.get(key) : JsonNull.INSTANCE);
            }
            grant.addProperty("grantStatus", 1);
            grant.addProperty("grantTime", System.currentTimeMillis());
            keep(call, "grant", grant);
            return ok(id);
        });
        // The data grants, newest first; a status change (1 given, 2 taken back) is stamped with its time.
        on("GET", "/cgm/app/device/grant/grantList", call -> {
            JsonArray newestFirst = new JsonArray();
            for (JsonElement g : select(call, "grant")) {
                newestFirst.add(g);
            }
            JsonArray out = new JsonArray();
            for (int i = newestFirst.size() - 1; i >= 0; i--) {
                out.add(newestFirst.get(i));
            }
            return ok(page(call, out));
        });
        on("PUT", "/cgm/app/device/grant/grantStatus", call -> {
            JsonObject grant = find(call, "grant", "id", call.str("id"));
            int status = call.obj().has("grantStatus") ? call.obj().get("grantStatus").getAsInt() : 0;
            if (grant == null) {
                return fail(NOT_FOUND, "no such grant: " + call.str("id"));
            }
            if (status != 1 && status != 2) {
                return fail(BAD_REQUEST, "grantStatus must be 1 or 2");
            }
            grant.addProperty("grantStatus", status);
            grant.addProperty(status == 1 ? "grantTime" : "cancelGrantTime", System.currentTimeMillis());
            return new Answer(OK, status == 1 ? "authorised" : "authorisation cancelled", null);
        });
    }

    private JsonArray rightsOf(Call call) {
        JsonObject user = call.user();
        JsonArray out = new JsonArray();
        for (JsonElement e : select(call, "device")) {
            JsonObject device = e.getAsJsonObject();
            String deviceId = device.get("deviceId").getAsString();
            JsonObject r = new JsonObject();
            r.addProperty("id", "rights-" + deviceId);
            r.addProperty("type", 1);
            r.addProperty("deviceId", deviceId);
            r.add("name", device.has("name") ? device.get("name") : JsonNull.INSTANCE);
            r.add("rightsName", r.get("name"));
            r.add("blueToothNum", device.has("blueToothNum") ? device.get("blueToothNum") : JsonNull.INSTANCE);
            r.addProperty("enableTime", device.has("enableTimestamp") ? device.get("enableTimestamp").getAsLong() : 0);
            r.addProperty("lastTime", device.has("lastTimestamp") ? device.get("lastTimestamp").getAsLong() : 0);
            for (String key : new String[]{"phone", "birthday"}) {
                r.add(key, user != null && user.has(key) ? user.get(key) : JsonNull.INSTANCE);
            }
            r.add("userName", user != null && user.has("nickName") ? user.get("nickName") : JsonNull.INSTANCE);
            JsonObject claim = find(call, "rightsReceived", "id", "rights-" + deviceId);
            r.addProperty("rightsStatus", claim == null ? 0 : 1);
            r.addProperty("receivingTime", claim == null ? 0 : claim.get("receivingTime").getAsLong());
            out.add(r);
        }
        return out;
    }

    private void accounts() {
        open("POST", "/?(fsapi/)?lite-sense-app/user/sms-code", call -> {
            String code = String.format("%06d", (int) (Math.random() * 1_000_000));
            smsCodes.put(call.str("phone"), code);
            System.out.println("Backend stand-in: SMS code for " + call.str("phone") + " is " + code);
            return ok(null);
        });
        open("POST", "/fsapi/lite-sense-app/user/validate/sms-code", call -> {
            String issued = smsCodes.get(call.str("phone"));
            return issued != null && issued.equals(call.str("smsCode")) ? ok(null) : fail(WRONG_SMS_CODE, "wrong SMS code");
        });
        // The register screen goes on only when this check succeeds, i.e. when the phone is still free.
        open("GET", "/user/app/register/{phone}", call -> usersByPhone.containsKey(call.path.group(1))
                ? fail(ALREADY_REGISTERED, "phone already registered") : ok(null));
        open("POST", "/user/app/register", call -> {
            String phone = call.str("phone");
            String password = call.str("password");
            if (phone == null || phone.isEmpty() || password == null || password.isEmpty()) {
                return fail(BAD_REQUEST, "phone and password are required");
            }
            String issued = smsCodes.get(phone);
            if (issued != null && !issued.equals(call.str("smsCode"))) {
                return fail(WRONG_SMS_CODE, "wrong SMS code");
            }
            JsonObject user = new JsonObject();
            user.addProperty("userId", newId());
            user.addProperty("phone", phone);
            user.addProperty("password", password);
            user.addProperty("userAccount", phone);
            if (usersByPhone.putIfAbsent(phone, user) != null) {
                return fail(ALREADY_REGISTERED, "phone already registered");
            }
            return ok(user.get("userId").getAsString());
        });
        Handler login = call -> {
            String phone = call.str("phone");
            JsonObject user = phone == null ? null : usersByPhone.get(phone);
            if (user == null) {
                return fail(NO_ACCOUNT, "account not registered");
            }
            String code = call.str("smsCode");
            boolean byCode = code != null && !code.isEmpty() && code.equals(smsCodes.get(phone));
            if (!byCode && code != null && !code.isEmpty()) {
                return fail(WRONG_SMS_CODE, "wrong SMS code");
            }
            if (!byCode && !user.get("password").getAsString().equals(call.str("password"))) {
                return fail(WRONG_PASSWORD, "wrong account or password");
            }
            return ok(loginBean(user));
        };
        // No WeChat here: the authorization code stands for the WeChat account (its openId).
        open("GET", "/auth/app/user/weChatLogin", call -> {
            String openId = call.query.get("code");
            for (JsonObject user : usersByPhone.values()) {
                if (user.has("openId") && user.get("openId").getAsString().equals(openId)) {
                    return ok(loginBean(user));
                }
            }
            return new Answer(WECHAT_NOT_BOUND, "WeChat account not bound to a phone", null, openId);
        });
        open("POST", "/?user/app/weChatRegist", call -> {
            String phone = call.str("phone");
            String issued = smsCodes.get(phone);
            if (phone == null || (issued != null && !issued.equals(call.str("smsCode")))) {
                return fail(WRONG_SMS_CODE, "wrong SMS code");
            }
            JsonObject user = usersByPhone.computeIfAbsent(phone, p -> {
                JsonObject created = new JsonObject();
                created.addProperty("userId", newId());
                created.addProperty("phone", p);
                created.addProperty("password", "");
                created.addProperty("userAccount", p);
                return created;
            });
            user.addProperty("openId", call.str("openId"));
            return ok(loginBean(user));
        });
        open("POST", "/auth/app/user/login", login);
        open("POST", "/fsapi/lite-sense-app/user/password/login", login);
        open("POST", "/?(fsapi/)?lite-sense-app/user/sms-code/login", login);
        open("POST", "/fsapi/lite-sense-app/user/reset/password", call -> {
            JsonObject user = usersByPhone.get(String.valueOf(call.str("phone")));
            if (user == null) {
                return fail(NO_ACCOUNT, "account not registered");
            }
            String issued = smsCodes.get(call.str("phone"));
            if (issued != null && !issued.equals(call.str("smsCode"))) {
                return fail(WRONG_SMS_CODE, "wrong SMS code");
            }
            user.addProperty("password", call.str("password"));
            return ok(null);
        });
        on("PUT", "/user/app/{phone}/password", call -> {
            JsonObject user = usersByPhone.get(call.path.group(1));
            if (user == null || !call.phone.equals(call.path.group(1))) {
                return fail(NO_ACCOUNT, "account not registered");
            }
            user.addProperty("password", call.str("password"));
            return ok(null);
        });
        // Without a stored token the call is refused, so an old token stops working after logout.
        on("GET", "/auth/token/info", call -> ok(userInfo(call).toString()));
        on("GET", "/?(fsapi/)?lite-sense-app/user/info", call -> ok(userInfo(call).get("userInfo")));
        on("POST", "/?(fsapi/)?lite-sense-app/user/info", call -> {
            JsonObject user = call.user();
            for (Map.Entry<String, JsonElement> e : call.obj().entrySet()) {
                // The scene list is the server's, made from the scenes kept (alarm).
                if (!e.getKey().equals("password") && !e.getKey().equals("userId") && !e.getKey().equals("phone")
                        && !e.getKey().equals("alarmSceneList")) {
                    user.add(e.getKey(), e.getValue());
                }
            }
            return ok(null);
        });
        on("POST", "/fsapi/lite-sense-app/user/login-out", call -> {
            phoneByToken.values().removeIf(p -> p.equals(call.phone));
            return ok(null);
        });
        on("POST", "/fsapi/lite-sense-app/user/login-off", call -> {
            String issued = smsCodes.get(call.phone);
            if (issued != null && !issued.equals(call.str("smsCode"))) {
                return fail(WRONG_SMS_CODE, "wrong SMS code");
            }
            phoneByToken.values().removeIf(p -> p.equals(call.phone));
            usersByPhone.remove(call.phone);
            store.remove(call.phone);
            return ok(null);
        });
        on("POST", "/fsapi/lite-sense-app/terminal/info", call -> add(call, "terminal"));
        on("POST", "/fsapi/lite-sense-app/terminal/connect/info", call -> add(call, "terminalConnect"));
        on("POST", "/fsapi/lite-sense-app/user/jpush/alias/save", call -> add(call, "pushAlias"));
        on("POST", "/user/app/settings/language", call -> add(call, "language"));
        // Nobody publishes agreements to this stand-in, so there is no latest one.
        open("GET", "/system/agreement/last", call -> ok(null));
        on("GET", "/fsapi/lite-sense-app/agreement-user-record/last", call ->
                ok(select(call, "agreementRecord", "language", "productLine", "type", "bigVersion").size() > 0));
        on("POST", "/fsapi/lite-sense-app/agreement-user-record/add", call -> add(call, "agreementRecord"));
        on("POST", "/fsapi/lite-sense-app/feedback/add", call -> add(call, "feedback"));
    }

    /** A new token for the user, in the shape LoginBean reads. */
    private String loginBean(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        phoneByToken.put(token, user.get("phone").getAsString());
        JsonObject bean = new JsonObject();
        bean.addProperty("access_token", token);
        bean.addProperty("token_type", "bearer");
        bean.addProperty("expires_in", 7 * 24 * 3600);
        bean.addProperty("user_id", user.get("userId").getAsString());
        return bean.toString();
    }

    /** The user's info in the shape UserInfoBean reads: userId and a userInfo object. */
    private JsonObject userInfo(Call call) {
        JsonObject user = call.user();
        JsonObject info = user.deepCopy();
        boolean emptyPassword = !info.has("password") || info.get("password").getAsString().isEmpty();
        info.remove("password");
        info.addProperty("emptyPassword", emptyPassword);
        info.addProperty("id", user.get("userId").getAsString());
        // Every user's scene list starts with the all-day scene the server holds (shown first), then
        // the user's own scenes (type 1); a kept scene changes the listed one of its id.
        JsonArray scenes = JsonParser.parseString("[{\"id\":\"allDay\",\"sceneName\":\"All day\",\"sceneType\":0,"
                + "\"enableStatus\":true,\"retryNum\":1,\"alarm\":{\"lower_l\":\"3.9\",\"upper_l\":\"10.0\"}}]").getAsJsonArray();
        for (JsonObject kept : call.list("alarm")) {
            JsonObject scene = null;
            for (JsonElement listed : scenes) {
                if (listed.getAsJsonObject().get("id").getAsString().equals(kept.get("id").getAsString())) {
                    scene = listed.getAsJsonObject();
                }
            }
            if (scene == null) {
                scene = new JsonObject();
                scene.addProperty("sceneType", 1);
                scenes.add(scene);
            }
            // As AddReminderActivity posts it (BsAlarmCScenesRequestBean): the times in ms as text.
            for (String key : new String[]{"id", "sceneName", "enableStatus", "enableAlarmShock", "ringtone", "retryNum"}) {
                if (kept.has(key)) scene.add(key, kept.get(key));
            }
            scene.addProperty("effectiveStartTime", kept.get("sceneStartTime").getAsLong());
            scene.addProperty("effectiveEndTime", kept.get("sceneEndTime").getAsLong());
            JsonObject alarm = new JsonObject();
            alarm.add("lower_l", kept.get("lower"));
            alarm.add("upper_l", kept.get("upper"));
            scene.add("alarm", alarm);
        }
        info.add("alarmSceneList", scenes);
        JsonObject bean = new JsonObject();
        bean.addProperty("userId", user.get("userId").getAsString());
        bean.add("userInfo", info);
        return bean;
    }

    private void glucose() {
        // CGM readings: {deviceId, glucoses:[{i, t, v, ...}]}; the answer is the highest index kept.
        on("POST", "/fsapi/lite-sense-app/device/glucoseData/add", call -> {
            String deviceId = call.str("deviceId");
            JsonArray glucoses = call.obj().has("glucoses") ? call.obj().getAsJsonArray("glucoses") : new JsonArray();
            List<JsonObject> kept = call.list("glucose");
            for (JsonElement e : glucoses) {
                JsonObject reading = e.getAsJsonObject().deepCopy();
                reading.addProperty("deviceId", deviceId);
                kept.removeIf(old -> deviceId.equals(old.get("deviceId").getAsString())
                        && reading.has("i") && old.has("i") && old.get("i").getAsInt() == reading.get("i").getAsInt());
                kept.add(reading);
            }
            return ok(indexInfo(call, deviceId));
        });
        on("GET", "/cgm/app/device/{deviceId}/fullIndexInfo", call -> ok(indexInfo(call, call.path.group(1))));
        // Meter (BGM) readings.
        on("POST", "/cgm/app/bgm-data/v2", call -> {
            JsonArray body = call.body != null && call.body.isJsonArray() ? call.body.getAsJsonArray() : new JsonArray();
            if (call.body != null && call.body.isJsonObject()) {
                JsonObject o = call.obj();
                JsonArray list = null;
                for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                    if (e.getValue().isJsonArray()) {
                        list = e.getValue().getAsJsonArray();
                    }
                }
                if (list == null) {
                    body.add(o);
                } else {
                    for (JsonElement e : list) {
                        JsonObject r = e.getAsJsonObject().deepCopy();
                        for (Map.Entry<String, JsonElement> f : o.entrySet()) {
                            if (!f.getValue().isJsonArray() && !r.has(f.getKey())) {
                                r.add(f.getKey(), f.getValue());
                            }
                        }
                        body.add(r);
                    }
                }
            }
            JsonArray out = new JsonArray();
            for (JsonElement e : body) {
                JsonObject r = e.getAsJsonObject();
                keep(call, "bgmData", r);
                out.add(call.list("bgmData").get(call.list("bgmData").size() - 1));
            }
            return ok(out);
        });
        // The meter screen matches the server's last one or two readings, newest first, against its own.
        on("GET", "/cgm/app/bgm-data/v2", call -> {
            JsonArray all = select(call, "bgmData", "deviceId");
            JsonArray last = new JsonArray();
            for (int i = all.size() - 1; i >= Math.max(0, all.size() - 2); i--) {
                last.add(all.get(i));
            }
            return ok(last);
        });
        on("GET", "/cgm/app/bgm-data", call -> ok(page(call, select(call, "bgmData", "deviceId"))));
        on("GET", "/cgm/app/bgm-data/user/deviceData", call ->
                ok(page(call, within(call, select(call, "bgmData"), "time", "startTime", "endTime"))));
        on("POST", "/user/user/action/finger-blood", call -> add(call, "fingerBlood"));
        on("GET", "/user/app/finger-blood-record", call -> ok(page(call, select(call, "fingerBlood"))));
    }

    private JsonObject indexInfo(Call call, String deviceId) {
        int index = -1;
        synchronized (call.list("glucose")) {
            for (JsonObject r : call.list("glucose")) {
                if (deviceId.equals(r.get("deviceId").getAsString()) && r.has("i")) {
                    index = Math.max(index, r.get("i").getAsInt());
                }
            }
        }
        JsonObject device = find(call, "device", "deviceId", deviceId);
        JsonObject info = new JsonObject();
        info.addProperty("index", Math.max(index, 0));
        info.add("algorithmVersion", device != null && device.has("algorithmVersion") ? device.get("algorithmVersion") : JsonNull.INSTANCE);
        return info;
    }

    private void devices() {
        on("POST", "/cgm/app/device", call -> {
            JsonObject device = call.obj();
            if (!device.has("deviceId")) {
                device.addProperty("deviceId", newId());
            }
            call.list("device").removeIf(d -> d.get("deviceId").getAsString().equals(device.get("deviceId").getAsString()));
            keep(call, "device", device);
            return ok(device.get("deviceId").getAsString());
        });
        on("GET", "/cgm/app/device", call -> ok(page(call, select(call, "device"))));
        on("GET", "/cgm/app/device/{deviceId}", call -> {
            JsonObject device = find(call, "device", "deviceId", call.path.group(1));
            return device == null ? fail(NOT_FOUND, "no such device") : ok(device);
        });
        on("POST", "/fsapi/lite-sense-app/device/update", call -> update(call, "device", "deviceId"));
        on("PUT", "/fsapi/lite-sense-app/device/extension", call -> update(call, "device", "deviceId"));
        on("POST", "/fsapi/lite-sense-app/device/restore/status", call -> update(call, "device", "deviceId"));
        on("POST", "/fsapi/lite-sense-app/device/restart/count", call -> add(call, "restartCount"));
        on("POST", "/cgm/app/bgm-device", call -> {
            keep(call, "bgmDevice", call.obj());
            return ok(call.list("bgmDevice").get(call.list("bgmDevice").size() - 1));
        });
        on("PUT", "/cgm/app/bgm-device", call -> {
            Answer a = update(call, "bgmDevice", "id");
            return a.code == OK ? ok(find(call, "bgmDevice", "id", call.str("id"))) : a;
        });
        on("GET", "/cgm/app/bgm-device/deviceInfo", call -> ok(select(call, "bgmDevice", "id")));
        on("POST", "/cgm/app/insulin/pen/device", call -> add(call, "penDevice"));
        on("PUT", "/cgm/app/insulin/pen/device/info", call -> update(call, "penDevice", "id"));
        on("PUT", "/cgm/app/insulin/pen/device/status", call -> update(call, "penDevice", "id"));
        // each pen with its kept doses' total (injectCount, in units) and number (injectNum)
        on("GET", "/cgm/app/insulin/pen/device/list", call -> {
            JsonArray pens = new JsonArray();
            for (JsonElement e : select(call, "penDevice", "status", "bgmSource")) {
                JsonObject pen = e.getAsJsonObject().deepCopy();
                java.math.BigDecimal total = java.math.BigDecimal.ZERO;
                int number = 0;
                for (JsonElement d : select(call, "penData")) {
                    JsonObject dose = d.getAsJsonObject();
                    JsonElement penId = dose.get("insulinPenDeviceId");
                    if (dose.has("data") && penId != null && !penId.isJsonNull() && pen.get("id").getAsString().equals(penId.getAsString())) {
                        total = total.add(dose.get("data").getAsBigDecimal());
                        number++;
                    }
                }
                pen.addProperty("injectCount", total.toPlainString());
                pen.addProperty("injectNum", String.valueOf(number));
                pens.add(pen);
            }
            return ok(pens);
        });
        // A pen's PIN code and address by the label on its cap, which the app sends whole as it
        // scanned it (under macAddress), from the pens the maker made: stubs/server/insulin-pens.txt.
        // A label is 34 characters: the maker's 12-character prefix, which the app's scan checks,
        // and the pen's code.
        on("GET", "/cgm/app/insulin/pen/device/pin-code", call -> {
            String label = call.query.get("macAddress");
            try {
                for (String line : java.nio.file.Files.readAllLines(java.nio.file.Paths.get("stubs/server/insulin-pens.txt"))) {
                    String[] pen = line.split(" ");
                    if (pen.length == 3 && label != null && label.length() == 34 && label.substring(12).equals(pen[0])) {
                        return ok(JsonParser.parseString("{\"pinCode\":\"" + pen[2] + "\",\"macAddress\":\"" + pen[1] + "\"}"));
                    }
                }
            } catch (IOException e) {
                return fail(NOT_FOUND, String.valueOf(e));
            }
            return fail(NOT_FOUND, "no such pen: " + label);
        });
        on("POST", "/cgm/app/insulin/pen/data/add", call -> {
            JsonObject upload = call.obj();
            if (!upload.has("records")) return add(call, "penData");
            // the pen screen's sync: the pen's records in one upload, each kept as a row of the pen
            JsonArray out = new JsonArray();
            for (JsonElement e : upload.getAsJsonArray("records")) {
                JsonObject record = e.getAsJsonObject().deepCopy();
                record.add("insulinPenDeviceId", upload.get("insulinPenDeviceId"));
                out.add(keep(call, "penData", record));
            }
            return ok(out);
        });
        // the pen's doses newest first (kept as they came, oldest first), as the pen screen reads them
        on("GET", "/cgm/app/insulin/pen/data/list", call -> {
            JsonArray kept = select(call, "penData", "insulinPenDeviceId");
            JsonArray newestFirst = new JsonArray();
            for (int i = kept.size() - 1; i >= 0; i--) {
                newestFirst.add(kept.get(i));
            }
            return ok(page(call, newestFirst));
        });
        on("GET", "/cgm/app/insulin/pen/device/{id}/latest-index", call -> {
            int index = 0;
            for (JsonElement e : select(call, "penData")) {
                JsonObject r = e.getAsJsonObject();
                if (call.path.group(1).equals(String.valueOf(r.has("insulinPenDeviceId") ? r.get("insulinPenDeviceId").getAsString() : null))
                        && r.has("index")) {
                    index = Math.max(index, r.get("index").getAsInt());
                }
            }
            return ok(index);
        });
    }

    private void sensors() {
        on("POST", "/fsapi/lite-sense-app/transmitter/bind", call -> {
            JsonObject transmitter = call.obj();
            String code = call.str("connectionCode");
            call.list("transmitter").removeIf(t -> code != null && code.equals(t.get("connectionCode").getAsString()));
            if (!transmitter.has("transmitterId")) {
                transmitter.addProperty("transmitterId", newId());
            }
            transmitter.addProperty("binded", true);
            transmitter.addProperty("bindTime", System.currentTimeMillis());
            keep(call, "transmitter", transmitter);
            return ok(transmitter);
        });
        on("POST", "/fsapi/lite-sense-app/transmitter/unbind", call -> {
            JsonObject transmitter = find(call, "transmitter", "connectionCode", call.str("connectionCode"));
            if (transmitter == null) {
                return fail(NOT_FOUND, "transmitter not bound");
            }
            transmitter.addProperty("binded", false);
            return ok(null);
        });
        on("GET", "/fsapi/lite-sense-app/transmitter/query/userTransmitterPage", call -> ok(page(call, select(call, "transmitter"))));
        on("GET", "/fsapi/lite-sense-app/transmitter/query/transmitter/bindInfo/v2", call -> {
            JsonObject transmitter = find(call, "transmitter", "connectionCode", call.query.get("connectionCode"));
            if (transmitter == null) {
                return fail(NOT_FOUND, "transmitter not bound");
            }
            JsonObject info = transmitter.deepCopy();
            JsonObject sensor = find(call, "sensor", "connectionCode", call.query.get("connectionCode"));
            info.add("sensorDevice", sensor == null ? JsonNull.INSTANCE : sensor);
            return ok(info);
        });
        on("POST", "/fsapi/lite-sense-app/sensor/bind/v2", call -> {
            JsonObject sensor = call.obj();
            sensor.addProperty("deviceId", newId());
            sensor.addProperty("activeTime", System.currentTimeMillis());
            sensor.addProperty("availableStatus", 1);
            JsonObject transmitter = find(call, "transmitter", "connectionCode", call.str("connectionCode"));
            if (transmitter != null) {
                sensor.add("transmitterId", transmitter.get("transmitterId"));
            }
            keep(call, "sensor", sensor);
            return ok(sensor);
        });
        on("GET", "/fsapi/lite-sense-app/sensor/query/userSensorPage/v2", call -> ok(page(call, select(call, "sensor"))));
        on("GET", "/fsapi/lite-sense-app/sensor/query/userHistorySensorList/v2", call -> {
            JsonObject list = new JsonObject();
            list.add("list", select(call, "sensor"));
            return ok(list);
        });
        on("GET", "/fsapi/lite-sense-app/sensor/query/sensor/bindInfo/v2", call -> {
            JsonObject sensor = find(call, "sensor", "identifyCode", call.query.get("identifyCode"));
            return sensor == null ? fail(NOT_FOUND, "sensor not bound") : ok(sensor);
        });
        on("GET", "/fsapi/lite-sense-app/sensor/query/deviceStatusInfo/v2", call -> {
            JsonObject state = new JsonObject();
            JsonObject sensor = find(call, "sensor", "deviceId", call.query.get("deviceId"));
            JsonObject transmitter = find(call, "transmitter", "transmitterId", call.query.get("transmitterId"));
            state.add("sensor", sensor == null ? JsonNull.INSTANCE : sensor);
            state.add("transmitter", transmitter == null ? JsonNull.INSTANCE : transmitter);
            return ok(state);
        });
        // The terminals where the account sent its terminal info.
        on("GET", "/user/online/terminal/all", call -> ok(select(call, "terminal")));
        on("GET", "/user/online/terminal/watchTerminal", call -> ok(select(call, "terminal")));
    }

    /** The user's kept transmitter or sensor whose connection or identification code is the scanned code. */
    private JsonObject scannedDevice(Call call, String code) {
        JsonObject device = find(call, "transmitter", "connectionCode", code);
        if (device == null) {
            device = find(call, "sensor", "identifyCode", code);
        }
        return device != null ? device : find(call, "sensor", "connectionCode", code);
    }

    /** The scan screens' calls: a scanned code is checked against the user's kept devices; a submitted one is kept. */
    private void scans() {
        on("GET", "/scan/code/check", call -> scannedDevice(call, call.query.get("code")) != null
                ? ok(true) : fail(NOT_FOUND, "unknown code: " + call.query.get("code")));
        on("GET", "/scan/code/query", call -> {
            JsonObject device = scannedDevice(call, call.query.get("code"));
            return device == null || !device.has("connectionCode") ? fail(NOT_FOUND, "unknown code: " + call.query.get("code"))
                    : ok(device.get("connectionCode").getAsString());
        });
        on("POST", "/scan/code/submit", call -> {
            String code = call.str("code");
            if (scannedDevice(call, code) == null) {
                return fail(NOT_FOUND, "unknown code: " + code);
            }
            JsonObject scanned = new JsonObject();
            scanned.addProperty("code", code);
            scanned.addProperty("submitTime", System.currentTimeMillis());
            return ok(keep(call, "scannedCode", scanned));
        });
    }

    private void records() {
        // Life events (diet, drugs, insulin, sport, sleep ...) kept as sent, listed by time and type.
        on("POST", "/fsapi/lite-sense-app/user/action/add", call -> add(call, "action"));
        on("POST", "/fsapi/lite-sense-app/user/action/batch/add", this::addBatch);
        // A diet punch is a meal (record type 1) with its foods by id and quantity; a punch with a kept meal's id changes that meal.
        on("POST", "/user/user/action/food/save", call -> {
            JsonObject punch = call.obj();
            punch.addProperty("type", 1);
            if (punch.has("actionStartTime")) punch.addProperty("actionStartTime", punch.get("actionStartTime").getAsLong());
            JsonObject meal = punch.has("id") && !punch.get("id").isJsonNull() ? find(call, "action", "id", punch.get("id").getAsString()) : null;
            if (meal == null) return ok(keep(call, "action", punch));
            synchronized (call.list("action")) {
                punch.entrySet().forEach(e -> meal.add(e.getKey(), e.getValue()));
            }
            return ok(meal.get("id").getAsString());
        });
        on("POST", "/fsapi/lite-sense-app/user/action/update", call -> update(call, "action", "id"));
        on("POST", "/fsapi/lite-sense-app/user/action/delete", call -> remove(call, "action", "id", call.str("id")));
        Handler actions = call -> ok(page(call, within(call, select(call, "action", "sceneType", "type"),
                "actionStartTime", "startActionTime", "endActionTime")));
        on("GET", "/user/app/{userId}/action/next", actions);
        on("GET", "/fsapi/lite-sense-app/user/action/page", actions);
        // The life event made from a meter reading (its bgmDataId).
        on("GET", "/user/user/action/getDetailByBgmDataId/{bgmDataId}", call -> ok(find(call, "action", "bgmDataId", call.path.group(1))));
        on("POST", "/user/app/food/tag", call -> add(call, "foodTag"));
        on("DELETE", "/user/app/food/tag", call -> remove(call, "foodTag", "id", call.query.get("id")));
        // A stored food gets its id, also as the foodId that the app tells foods apart by.
        on("POST", "/user/app/food/library/user/save", call -> {
            if (!call.obj().has("foodId") || call.obj().get("foodId").isJsonNull()) {
                String id = newId();
                call.obj().addProperty("id", id);
                call.obj().addProperty("foodId", id);
            }
            return add(call, "food");
        });
        on("DELETE", "/user/app/food/library/user/del", call -> remove(call, "food", "id", call.query.get("foodId")));
        on("GET", "/user/app/food/library/user/list", call -> ok(page(call, select(call, "food", "typeId"))));
        on("POST", "/user/app/sugar-control-strategy", call -> add(call, "sugarControl"));
        on("GET", "/user/app/sugar-control/strategy", call -> ok(select(call, "sugarControl")));
        // The health file: the sugar-control program the user saved last (its scene targets and exercise target).
        on("GET", "/user/app/health-record", call -> {
            List<JsonObject> saved = call.list("sugarControl");
            synchronized (saved) {
                return ok(saved.isEmpty() ? null : saved.get(saved.size() - 1));
            }
        });
        // The drug and insulin records taken with a meal (the meal's id is sent as "type"), shown with its analysis.
        on("PUT", "/user/user/action/medication/food/association/update", call -> {
            JsonObject meal = find(call, "action", "id", call.str("type"));
            if (meal == null) {
                return fail(NOT_FOUND, "no such record");
            }
            meal.add("medicationIds", call.obj().get("ids"));
            return ok(true);
        });
        // A meal with the readings around it (an hour before to three hours after) and the meal before.
        on("GET", "/user/user/action/food/analysis/detail", call -> {
            JsonObject meal = find(call, "action", "id", call.query.get("actionId"));
            return meal == null ? fail(NOT_FOUND, "no such record") : ok(dietAnalysis(call, meal));
        });
        on("POST", "/user/user/action/food/analysis/history/list", call -> {
            JsonArray meals = new JsonArray();
            synchronized (call.list("action")) {
                for (JsonObject a : call.list("action")) {
                    if (call.obj().has("type") ? a.has("type") && a.get("type").getAsString().equals(call.str("type"))
                            : isMealWithin(call, a)) {
                        meals.add(dietAnalysis(call, a));
                    }
                }
            }
            Map<String, String> paging = new LinkedHashMap<>(call.query);
            paging.putIfAbsent("pageNum", call.str("pageNum"));
            paging.putIfAbsent("pageSize", call.str("pageSize"));
            paging.values().removeIf(v -> v == null);
            return ok(page(new Call(call.method, call.path, paging, call.body, call.phone), meals));
        });
        on("GET", "/user/app/food/intake/today", call -> ok(new JsonObject()));
        // The food library here is what the user saved (the service's preset library is not held here).
        on("GET", "/user/app/food/library/all/list", call -> ok(page(call, foodsNamed(call, call.query.get("foodName")))));
        on("GET", "/user/app/food/library/preset/list", call -> ok(page(call, new JsonArray())));
        on("GET", "/user/app/food/library/tag/list", call -> ok(page(call, select(call, "food", "tag"))));
        on("GET", "/user/app/food/library/latest/list", call -> {
            JsonArray all = select(call, "food");
            JsonArray latest = new JsonArray();
            for (int i = all.size() - 1; i >= 0 && latest.size() < 10; i--) {
                latest.add(all.get(i));
            }
            return ok(latest);
        });
        // The message center: the likes the user received (message type 1) with the count not yet read;
        // reading marks a type's messages read (the body holds the one type id; 0 is all types).
        on("GET", "/user/app/cgm-msg/list", call -> ok(cgmMessages(call.list("like"))));
        on("POST", "/user/app/cgm-msg/read", call -> {
            JsonElement type = call.obj().size() == 1 ? call.obj().entrySet().iterator().next().getValue() : null;
            if (type == null || !type.isJsonPrimitive()) {
                return fail(BAD_REQUEST, "no message type");
            }
            if (type.getAsInt() == 0 || type.getAsInt() == 1) {
                synchronized (call.list("like")) {
                    call.list("like").forEach(like -> like.addProperty("read", true));
                }
            }
            return ok(null);
        });
        on("GET", "/user/app/research/published", call -> ok(null));
    }

    private JsonArray foodsNamed(Call call, String name) {
        JsonArray out = new JsonArray();
        for (JsonElement e : select(call, "food")) {
            JsonObject food = e.getAsJsonObject();
            if (name == null || name.isEmpty() || (food.has("name") && food.get("name").getAsString().contains(name))) {
                out.add(food);
            }
        }
        return out;
    }

    /** A meal (record type 1) of the request's time window (startTime..endTime, each when given), as the same-diet history asks for them. */
    private static boolean isMealWithin(Call call, JsonObject a) {
        if (!a.has("type") || a.get("type").getAsInt() != 1) return false;
        long t = a.has("actionStartTime") ? a.get("actionStartTime").getAsLong() : 0;
        String start = call.str("startTime");
        String end = call.str("endTime");
        return (start == null || t >= Long.parseLong(start)) && (end == null || t <= Long.parseLong(end));
    }

    private JsonObject dietAnalysis(Call call, JsonObject meal) {
        long start = meal.has("actionStartTime") ? meal.get("actionStartTime").getAsLong() : 0;
        JsonObject analysis = new JsonObject();
        analysis.add("id", meal.get("id"));
        analysis.add("sceneType", meal.get("sceneType")); // the meal's scene, which its Edit opens with
        analysis.addProperty("actionStartTime", start);
        analysis.add("actionData", meal.has("actionData") ? meal.get("actionData") : JsonNull.INSTANCE);
        if (meal.has("medicationIds") && meal.get("medicationIds").isJsonArray()) {
            JsonObject data = meal.has("actionData") && meal.get("actionData").isJsonObject()
                    ? meal.getAsJsonObject("actionData").deepCopy() : new JsonObject();
            JsonArray taken = new JsonArray();
            for (JsonElement id : meal.getAsJsonArray("medicationIds")) {
                JsonObject record = find(call, "action", "id", id.getAsString());
                if (record != null) taken.add(record);
            }
            data.add("medicationDataList", taken);
            analysis.add("actionData", data);
        }
        // The foods of a diet punch: each food of the user's library by its id, with the quantity eaten.
        if (analysis.get("actionData").isJsonObject() && analysis.getAsJsonObject("actionData").has("foodDataIds")) {
            JsonObject data = analysis.getAsJsonObject("actionData").deepCopy();
            JsonArray foods = new JsonArray();
            for (JsonElement picked : data.getAsJsonArray("foodDataIds")) {
                JsonElement id = picked.getAsJsonObject().get("id");
                JsonObject food = id == null ? null : find(call, "food", "foodId", id.getAsString());
                if (food != null) {
                    food = food.deepCopy();
                    food.add("usedQuantity", picked.getAsJsonObject().get("usedQuantity"));
                    foods.add(food);
                }
            }
            data.add("foodDataList", foods);
            analysis.add("actionData", data);
        }
        long previous = 0;
        synchronized (call.list("action")) {
            for (JsonObject a : call.list("action")) {
                long t = a.has("actionStartTime") ? a.get("actionStartTime").getAsLong() : 0;
                if (t < start && t > previous && a.has("type") && meal.has("type") && a.get("type").equals(meal.get("type"))) {
                    previous = t;
                }
            }
        }
        analysis.addProperty("previousActionStartTime", previous);
        JsonArray around = new JsonArray();
        synchronized (call.list("glucose")) {
            for (JsonObject r : call.list("glucose")) {
                long t = r.has("t") ? r.get("t").getAsLong() : 0;
                if (t >= start - 3_600_000L && t <= start + 3 * 3_600_000L) {
                    JsonObject info = new JsonObject();
                    info.addProperty("t", t);
                    info.add("v", r.get("v"));
                    info.addProperty("effective", true);
                    around.add(info);
                }
            }
        }
        JsonObject glucose = new JsonObject();
        glucose.add("currentGlucoseInfoList", around);
        glucose.add("historicalGlucoseInfoList", new JsonArray());
        analysis.add("glucoseVO", glucose);
        return analysis;
    }

    // ---------------------------------------------------------------- friends (follows)

    /** All follows: who (userId) follows whom (followedUserId), with the shared permissions. */
    private final List<JsonObject> follows = java.util.Collections.synchronizedList(new ArrayList<>());

    private JsonObject userById(String userId) {
        for (JsonObject u : usersByPhone.values()) {
            if (u.get("userId").getAsString().equals(userId)) {
                return u;
            }
        }
        return null;
    }

    /** The public part of a user, as the follow screens show it. */
    private static JsonObject publicInfo(JsonObject user) {
        JsonObject info = new JsonObject();
        if (user != null) {
            info.addProperty("userId", user.get("userId").getAsString());
            info.addProperty("userName", user.get("phone").getAsString());
            for (String key : new String[] {"nickName", "avatar", "drType"}) {
                if (user.has(key)) {
                    info.add(key, user.get(key));
                }
            }
        }
        return info;
    }

    /** A follow as the follower sees it: whom, what is shared, their device and latest glucose. */
    private JsonObject followView(JsonObject follow) {
        JsonObject view = follow.deepCopy();
        String followedUserId = follow.get("followedUserId").getAsString();
        JsonObject followed = userById(followedUserId);
        view.add("followedUserInfo", publicInfo(followed));
        view.add("followUserInfo", publicInfo(followed));
        JsonObject permissions = new JsonObject();
        for (String key : new String[] {"action", "reportHis", "rtGlucose"}) {
            permissions.addProperty(key, follow.has(key) && follow.get(key).getAsBoolean());
        }
        view.add("permissions", permissions);
        JsonObject other = new JsonObject();
        other.add("followedRemark", follow.has("followedRemark") ? follow.get("followedRemark") : JsonNull.INSTANCE);
        view.add("otherInfo", other);
        view.add("followedOtherInfo", other);
        if (followed != null && permissions.get("rtGlucose").getAsBoolean()) {
            JsonObject latest = null;
            synchronized (items(followed.get("phone").getAsString(), "glucose")) {
                for (JsonObject r : items(followed.get("phone").getAsString(), "glucose")) {
                    if (latest == null || r.get("t").getAsLong() >= latest.get("t").getAsLong()) {
                        latest = r;
                    }
                }
            }
            // The follow list reads this object for every relative who shares real-time glucose;
            // with no reading yet it holds no device.
            JsonObject device = new JsonObject();
            view.add("followedDeviceGlucoseDataPO", device);
            if (latest != null) {
                device.add("deviceId", latest.get("deviceId"));
                device.add("latestGlucoseTime", latest.get("t"));
                device.add("latestGlucoseValue", latest.get("v"));
                // The state of the relative's bound sensor that sent the reading (1: in use).
                synchronized (items(followed.get("phone").getAsString(), "sensor")) {
                    for (JsonObject sensor : items(followed.get("phone").getAsString(), "sensor")) {
                        if (sensor.get("deviceId").equals(latest.get("deviceId")) && sensor.has("availableStatus")) {
                            device.add("deviceStatus", sensor.get("availableStatus"));
                        }
                    }
                }
            }
        }
        return view;
    }

    /** A follow as the followed user sees it: who asks or follows. */
    private JsonObject applyView(JsonObject follow) {
        JsonObject view = follow.deepCopy();
        view.add("followUserInfo", publicInfo(userById(follow.get("userId").getAsString())));
        JsonObject other = new JsonObject();
        other.add("followedRemark", follow.has("followedRemark") ? follow.get("followedRemark") : JsonNull.INSTANCE);
        view.add("otherInfo", other);
        return view;
    }

    private JsonArray followsWhere(String key, String value, String status) {
        JsonArray out = new JsonArray();
        synchronized (follows) {
            for (JsonObject f : follows) {
                if (f.get(key).getAsString().equals(value)
                        && (status == null || f.get("status").getAsString().equals(status))) {
                    out.add(f);
                }
            }
        }
        return out;
    }

    private JsonObject followById(String id) {
        synchronized (follows) {
            for (JsonObject f : follows) {
                if (f.get("id").getAsString().equals(id)) {
                    return f;
                }
            }
        }
        return null;
    }

    private JsonArray views(JsonArray list, boolean asFollower) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            out.add(asFollower ? followView(e.getAsJsonObject()) : applyView(e.getAsJsonObject()));
        }
        return out;
    }

    private void friends() {
        on("GET", "/fsapi/lite-sense-app/follow/user/phone", call -> {
            JsonObject user = usersByPhone.get(String.valueOf(call.query.get("phoneNumber")));
            return user == null ? fail(NO_ACCOUNT, "account not registered") : ok(user.get("userId").getAsString());
        });
        // A follow request waits (status 1) until the followed user agrees (status 3), the app's codes.
        on("POST", "/fsapi/lite-sense-app/follow/add", call -> {
            String target = call.str("followedUserId");
            if (target == null && call.str("phone") != null && usersByPhone.containsKey(call.str("phone"))) {
                target = usersByPhone.get(call.str("phone")).get("userId").getAsString();
            }
            if (target == null || userById(target) == null) {
                return fail(NO_ACCOUNT, "account not registered");
            }
            JsonObject follow = call.obj().deepCopy();
            follow.addProperty("id", newId());
            follow.addProperty("userId", call.userId());
            follow.addProperty("followedUserId", target);
            follow.addProperty("status", 1);
            follow.addProperty("followTime", String.valueOf(System.currentTimeMillis()));
            follows.add(follow);
            return ok(follow.get("id").getAsString());
        });
        on("GET", "/fsapi/lite-sense-app/follow/apply/records", call ->
                ok(page(call, views(followsWhere("followedUserId", call.userId(), "1"), false))));
        on("GET", "/fsapi/lite-sense-app/follow/apply/num", call -> ok(followsWhere("followedUserId", call.userId(), "1").size()));
        on("POST", "/fsapi/lite-sense-app/follow/agree", call -> {
            JsonObject follow = followById(String.valueOf(call.str("id")));
            if (follow == null || !follow.get("followedUserId").getAsString().equals(call.userId())) {
                return fail(NOT_FOUND, "no such follow request");
            }
            for (Map.Entry<String, JsonElement> e : call.obj().entrySet()) {
                if (!e.getKey().equals("id") && e.getValue().isJsonPrimitive()) {
                    follow.add(e.getKey(), e.getValue());
                }
            }
            JsonElement permissions = call.obj().get("followAuthPermission");
            if (permissions != null && permissions.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : permissions.getAsJsonObject().entrySet()) {
                    follow.add(e.getKey(), e.getValue());
                }
            }
            // The answer's status is the app's agree (1) or refuse (2): the follow is accepted (3) or refused (2).
            int answer = call.obj().has("status") ? call.obj().get("status").getAsInt() : 1;
            follow.addProperty("status", answer == 2 ? 2 : 3);
            return ok(null);
        });
        on("GET", "/fsapi/lite-sense-app/follow/list", call -> {
            String status = call.query.get("status");
            return ok(page(call, views(followsWhere("userId", call.userId(), status), true)));
        });
        on("GET", "/follow/app/list", call -> ok(page(call, views(followsWhere("userId", call.userId(), "3"), true))));
        on("GET", "/follow/app/followed/list", call -> ok(page(call, views(followsWhere("followedUserId", call.userId(), "3"), false))));
        on("GET", "/fsapi/lite-sense-app/follow/info", call -> {
            JsonObject follow = followById(String.valueOf(call.query.get("followId")));
            if (follow == null || !follow.get("userId").getAsString().equals(call.userId())) {
                return fail(NOT_FOUND, "no such follow");
            }
            JsonObject view = followView(follow);
            view.add("likesStatistic", likeCount(items(userById(follow.get("followedUserId").getAsString()).get("phone").getAsString(), "like")));
            return ok(view);
        });
        on("POST", "/fsapi/lite-sense-app/follow/update", call -> {
            JsonObject follow = followById(String.valueOf(call.str("id")));
            if (follow == null || !follow.get("userId").getAsString().equals(call.userId())) {
                return fail(NOT_FOUND, "no such follow");
            }
            for (Map.Entry<String, JsonElement> e : call.obj().entrySet()) {
                if (!e.getKey().equals("id") && !e.getKey().equals("userId") && !e.getKey().equals("followedUserId")) {
                    follow.add(e.getKey(), e.getValue());
                }
            }
            return ok(null);
        });
        on("POST", "/fsapi/lite-sense-app/follow/delete", call -> {
            String id = String.valueOf(call.str("id"));
            boolean removed = follows.removeIf(f -> f.get("id").getAsString().equals(id)
                    && (f.get("userId").getAsString().equals(call.userId()) || f.get("followedUserId").getAsString().equals(call.userId())));
            return removed ? ok(null) : fail(NOT_FOUND, "no such follow");
        });
        // The followed user decides what a follower (authUserId) sees.
        on("POST", "/fsapi/lite-sense-app/follow/permissions/save", call -> {
            String follower = call.str("authUserId");
            int changed = 0;
            synchronized (follows) {
                for (JsonObject f : follows) {
                    if (f.get("followedUserId").getAsString().equals(call.userId()) && f.get("userId").getAsString().equals(follower)) {
                        for (String key : new String[] {"action", "reportHis", "rtGlucose"}) {
                            if (call.obj().has(key)) {
                                f.add(key, call.obj().get(key));
                            }
                        }
                        changed++;
                    }
                }
            }
            return changed > 0 ? ok(null) : fail(NOT_FOUND, "no such follower");
        });
        on("GET", "/fsapi/lite-sense-app/follow/permissions/info", call -> {
            for (JsonElement e : followsWhere("userId", call.userId(), null)) {
                if (e.getAsJsonObject().get("followedUserId").getAsString().equals(call.query.get("followedUserId"))) {
                    return ok(followView(e.getAsJsonObject()).get("permissions"));
                }
            }
            return fail(NOT_FOUND, "no such follow");
        });
        // A follower sees the followed user's reports only when the follow shares the report history.
        on("GET", "/fsapi/lite-sense-app/follow/reportTask/history", call -> {
            JsonObject follow = followById(String.valueOf(call.query.get("followId")));
            if (follow == null || !follow.get("userId").getAsString().equals(call.userId())) {
                return fail(NOT_FOUND, "no such follow");
            }
            JsonArray out = new JsonArray();
            if (follow.has("reportHis") && follow.get("reportHis").getAsBoolean()) {
                String phone = userById(follow.get("followedUserId").getAsString()).get("phone").getAsString();
                for (JsonObject report : new ArrayList<>(items(phone, "report"))) {
                    JsonObject record = new JsonObject();
                    record.add("id", report.get("id"));
                    record.add("reportName", report.get("name"));
                    record.add("deviceName", report.get("deviceId"));
                    long first = Long.MAX_VALUE;
                    long last = 0;
                    for (JsonObject r : new ArrayList<>(items(phone, "glucose"))) {
                        if (report.get("deviceId").getAsString().equals(r.get("deviceId").getAsString()) && r.has("t")) {
                            first = Math.min(first, r.get("t").getAsLong());
                            last = Math.max(last, r.get("t").getAsLong());
                        }
                    }
                    record.addProperty("firstDataTime", last == 0 ? 0 : first);
                    record.addProperty("lastDataTime", last);
                    record.addProperty("reportUrl", reportDocument(report));
                    out.add(record);
                }
            }
            return ok(page(call, out));
        });
        // A follower sees the followed user's life events only when the follow shares them.
        on("GET", "/fsapi/lite-sense-app/follow/action/list", call -> {
            JsonObject follow = followById(String.valueOf(call.query.get("followId")));
            if (follow == null || !follow.get("userId").getAsString().equals(call.userId())) {
                return fail(NOT_FOUND, "no such follow");
            }
            JsonArray out = new JsonArray();
            if (follow.has("action") && follow.get("action").getAsBoolean()) {
                String phone = userById(follow.get("followedUserId").getAsString()).get("phone").getAsString();
                synchronized (items(phone, "action")) {
                    for (JsonObject a : items(phone, "action")) {
                        out.add(a);
                    }
                }
            }
            return ok(out);
        });
        on("POST", "/fsapi/lite-sense-app/follow/alarm/save", call -> add(call, "followAlarm"));
        // A like goes to the liked user.
        on("POST", "/fsapi/lite-sense-app/likes/add", call -> {
            JsonObject liked = userById(String.valueOf(call.str("followedUserId")));
            if (liked == null) {
                return fail(NO_ACCOUNT, "account not registered");
            }
            JsonObject like = call.obj().deepCopy();
            like.addProperty("id", newId());
            like.addProperty("likeName", call.user().has("nickName") ? call.user().get("nickName").getAsString() : call.phone);
            like.addProperty("createTime", System.currentTimeMillis());
            items(liked.get("phone").getAsString(), "like").add(like);
            return ok(null);
        });
        on("GET", "/fsapi/lite-sense-app/likes/list", call -> ok(page(call, select(call, "like"))));
        on("GET", "/fsapi/lite-sense-app/likes/today/statistics", call -> ok(likeCount(call.list("like"))));
    }

    private static JsonArray cgmMessages(List<JsonObject> likes) {
        JsonArray messages = new JsonArray();
        synchronized (likes) {
            if (likes.isEmpty()) {
                return messages;
            }
            JsonObject message = new JsonObject();
            message.addProperty("typeId", 1);
            message.addProperty("latestTime", String.valueOf(likes.get(likes.size() - 1).get("createTime").getAsLong()));
            message.addProperty("unreaded", likes.stream().filter(l -> !l.has("read")).count());
            JsonObject total = new JsonObject();
            total.addProperty("total", likes.size());
            message.add("friendLikeMsg", total);
            messages.add(message);
        }
        return messages;
    }

    private static JsonObject likeCount(List<JsonObject> likes) {
        java.time.LocalDate today = java.time.LocalDate.now();
        long todayCount;
        synchronized (likes) {
            todayCount = likes.stream().filter(l -> java.time.Instant.ofEpochMilli(l.get("createTime").getAsLong())
                    .atZone(java.time.ZoneId.systemDefault()).toLocalDate().equals(today)).count();
        }
        JsonObject count = new JsonObject();
        count.addProperty("total", likes.size());
        count.addProperty("toadayTotal", todayCount);
        return count;
    }

    /**
     * The user's signed doctor: signing keeps the doctor that the typed or scanned invite code names
     * (one per user; the stand-in holds no doctor catalogue, so only the code and the device are
     * known); cancelling removes it by its id.
     */
    private void doctors() {
        on("PUT", "/cgm/app/device/{deviceId}/signDoctor", call -> {
            String code = call.obj().entrySet().stream().map(e -> e.getValue().getAsString()).findFirst().orElse("").trim();
            if (code.isEmpty()) {
                return fail(BAD_REQUEST, "invite code missing");
            }
            call.list("signedDoctor").clear();
            JsonObject doctor = new JsonObject();
            doctor.addProperty("inviteCode", code);
            doctor.addProperty("deviceId", call.path.group(1));
            keep(call, "signedDoctor", doctor);
            return ok(null);
        });
        on("GET", "/medicine/miniprogram/sign/own/signDoctor", call -> {
            List<JsonObject> signed = call.list("signedDoctor");
            return ok(signed.isEmpty() ? null : signed.get(0));
        });
        // The follow QR code: a PNG data URL of the user's id, which a relative's app scans to ask to follow.
        on("GET", "/user/miniprogram/sign/user/follow/share/qrcode", call -> ok(qrCodeDataUrl(call.user().get("userId").getAsString())));
        on("GET", "/medicine/miniprogram/sign/doctor/{doctorId}/cancel", call ->
                call.list("signedDoctor").removeIf(d -> d.get("id").getAsString().equals(call.path.group(1)))
                        ? ok(true) : fail(NOT_FOUND, "no such signed doctor"));
    }

    private static String qrCodeDataUrl(String content) {
        try {
            com.google.zxing.common.BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter()
                    .encode(content, com.google.zxing.BarcodeFormat.QR_CODE, 200, 200);
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(matrix.getWidth(), matrix.getHeight(),
                    java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "png", png);
            return "data:image/png;base64," + java.util.Base64.getEncoder().encodeToString(png.toByteArray());
        } catch (com.google.zxing.WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The service's own catalogues of regions are not held here (for the reference data it holds, see references()). */
    private void catalogues() {
        open("GET", "/user/app/region/phoneRegion/list", call -> ok(new JsonArray()));
        on("GET", "/user/app/operate/list", call -> ok(page(call, new JsonArray())));
        // No newer app version is published to this stand-in.
        on("GET", "/fsapi/lite-sense-app/appManager/app/check", call -> {
            JsonObject update = new JsonObject();
            update.addProperty("hasUpdate", false);
            return ok(update);
        });
    }

    // ---------------------------------------------------------------- reference data

    /**
     * The reference data the server holds, from stubs/server/reference-data.json: the food units
     * (a dictionary), the drug library (insulin and medication) and the help catalogue (categories
     * with their sections of articles).
     */
    private final JsonObject reference = readReference();

    private static JsonObject readReference() {
        try {
            return JsonParser.parseString(java.nio.file.Files.readString(java.nio.file.Path.of("stubs", "server", "reference-data.json")))
                    .getAsJsonObject();
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /**
     * A name the app asks by (a dictionary type, a drug category) and keeps encoded in its code,
     * taken from that code at run time through the owner's own decode.
     */
    private static String appName(Class<?> owner, Object companion, int start, int end, int key) {
        try {
            java.lang.reflect.Method decode = owner.getDeclaredMethod("decode", int.class, int.class, int.class);
            decode.setAccessible(true);
            return (String) decode.invoke(companion, start, end, key);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A help article as the app reads it: its text is served by this stand-in at its h5Link. */
    private JsonObject helpArticle(JsonElement stored) {
        JsonObject article = stored.getAsJsonObject().deepCopy();
        String file = "help-" + article.get("id").getAsString();
        files.put(file, new Object[] {"text/html; charset=utf-8", ("<html><body><h1>" + article.get("helpContentTopic").getAsString()
                + "</h1><p>" + article.remove("text").getAsString() + "</p></body></html>").getBytes(StandardCharsets.UTF_8)});
        article.addProperty("h5Link", baseUrl() + "files/" + file);
        return article;
    }

    /** The help articles whose field holds the wanted text (all of the catalogue's sections). */
    private JsonArray helpArticles(String field, String wanted) {
        JsonArray found = new JsonArray();
        for (JsonElement category : reference.getAsJsonArray("helpCategories")) {
            for (JsonElement section : category.getAsJsonObject().getAsJsonArray("sections")) {
                for (JsonElement article : section.getAsJsonObject().getAsJsonArray("helpContentList")) {
                    if (article.getAsJsonObject().get(field).getAsString().contains(wanted)) {
                        found.add(helpArticle(article));
                    }
                }
            }
        }
        return found;
    }

    private void references() {
        // The dictionary the custom food screen takes its units from; no other dictionary is held.
        String foodUnits = appName(ru.lanrivo.bsmonitoring.viewmodel.AddCustomFoodViewModel.Companion.class,
                ru.lanrivo.bsmonitoring.viewmodel.AddCustomFoodViewModel.Companion, 17, 34, 11523);
        on("GET", "/system/dict/data/type/{dictType}", call ->
                ok(call.path.group(1).equals(foodUnits) ? reference.get("foodUnits") : new JsonArray()));
        // The drug library by the category the drug screens ask for, searched by name or trade name.
        Class<?> drugScreen = ru.lanrivo.bsmonitoring.viewmodel.DrugSelectionViewModel.class;
        Map<String, String> drugCategories = Map.of(appName(drugScreen, null, 0, 2, 11019), "medication",
                appName(drugScreen, null, 2, 4, 1784), "insulin");
        on("GET", "/fsapi/lite-sense-app/medicine/drug", call -> {
            String category = drugCategories.get(String.valueOf(call.query.get("categoryName")));
            String name = call.query.getOrDefault("drugName", "");
            JsonArray drugs = new JsonArray();
            for (JsonElement e : reference.getAsJsonArray("drugs")) {
                JsonObject drug = e.getAsJsonObject();
                if (drug.get("category").getAsString().equals(category)
                        && (drug.get("name").getAsString().contains(name) || drug.get("tradeName").getAsString().contains(name))) {
                    drugs.add(drug);
                }
            }
            return ok(page(call, drugs));
        });
        // The help catalogue: the categories, a category's sections with their articles, the common
        // questions (up to the asked number) and the articles whose topic holds the searched text.
        on("GET", "/fsapi/lite-sense-app/helpClassify/big/list", call -> {
            JsonArray categories = new JsonArray();
            for (JsonElement e : reference.getAsJsonArray("helpCategories")) {
                JsonObject category = e.getAsJsonObject().deepCopy();
                category.remove("sections");
                categories.add(category);
            }
            return ok(categories);
        });
        on("GET", "/fsapi/lite-sense-app/helpClassify/miniAndHelp/page", call -> {
            JsonArray sections = new JsonArray();
            for (JsonElement category : reference.getAsJsonArray("helpCategories")) {
                if (category.getAsJsonObject().get("id").getAsString().equals(call.query.get("bigClassifyId"))) {
                    for (JsonElement e : category.getAsJsonObject().getAsJsonArray("sections")) {
                        JsonObject section = e.getAsJsonObject().deepCopy();
                        JsonArray articles = new JsonArray();
                        section.getAsJsonArray("helpContentList").forEach(article -> articles.add(helpArticle(article)));
                        section.add("helpContentList", articles);
                        sections.add(section);
                    }
                }
            }
            return ok(page(call, sections));
        });
        on("GET", "/fsapi/lite-sense-app/helpContent/commonProblems/list", call -> {
            JsonArray common = helpArticles("commonProblems", "1");
            JsonArray first = new JsonArray();
            for (int i = 0; i < Math.min(common.size(), call.intQuery("size", common.size())); i++) {
                first.add(common.get(i));
            }
            return ok(first);
        });
        on("GET", "/fsapi/lite-sense-app/helpContent/list", call ->
                ok(helpArticles("helpContentTopic", call.query.getOrDefault("helpContentTopic", ""))));
    }

    private void reminders() {
        // A scene with an id that is kept changes it (the answer is its id); another is added.
        on("POST", "/fsapi/lite-sense-app/alarm", call -> {
            JsonObject kept = find(call, "alarm", "id", String.valueOf(call.str("id")));
            if (kept == null) {
                return add(call, "alarm");
            }
            for (Map.Entry<String, JsonElement> e : call.obj().entrySet()) {
                kept.add(e.getKey(), e.getValue());
            }
            return ok(kept.get("id").getAsString());
        });
        on("DELETE", "/fsapi/lite-sense-app/alarm", call -> remove(call, "alarm", "id", call.query.get("sceneId")));
        on("POST", "/fsapi/lite-sense-app/alarm/config", call -> add(call, "alarmConfig"));
        on("POST", "/user/app/alarm/save", call -> add(call, "alarm"));
        on("PUT", "/user/app/alarm/enable-error-broadcast", call -> add(call, "alarmConfig"));
    }

    /** A report's document: its figures as a file served by this stand-in; answers its address. */
    private String reportDocument(JsonObject report) {
        String id = newId();
        files.put(id, new Object[] {"text/plain", (report.get("name").getAsString() + "\ncount " + report.get("count")
                + "\naverage " + report.get("average") + "\n").getBytes(StandardCharsets.UTF_8)});
        return baseUrl() + "files/" + id;
    }

    private void reports() {
        // A report is made from the glucose data kept for the device.
        on("GET", "/cgm/app/report/{deviceId}/report/create", call -> {
            String deviceId = call.path.group(1);
            JsonObject report = new JsonObject();
            report.addProperty("deviceId", deviceId);
            int count = 0;
            double sum = 0;
            synchronized (call.list("glucose")) {
                for (JsonObject r : call.list("glucose")) {
                    if (deviceId.equals(r.get("deviceId").getAsString()) && r.has("v")) {
                        count++;
                        sum += r.get("v").getAsDouble();
                    }
                }
            }
            report.addProperty("count", count);
            report.addProperty("average", count == 0 ? 0 : sum / count);
            report.addProperty("createTime", System.currentTimeMillis());
            String id = newId();
            report.addProperty("id", id);
            report.addProperty("reportId", Long.parseLong(id));
            report.addProperty("name", "CGM report " + deviceId);
            call.list("report").removeIf(r -> deviceId.equals(r.get("deviceId").getAsString()));
            return ok(keep(call, "report", report));
        });
        // A report's document: its figures as a file served by this stand-in, at the address answered.
        on("GET", "/cgm/app/report/{reportId}/pdf", call -> {
            JsonObject report = find(call, "report", "id", call.path.group(1));
            if (report == null) {
                return fail(NOT_FOUND, "no such report");
            }
            return ok(reportDocument(report));
        });
        on("GET", "/cgm/app/report/{deviceId}/report", call -> {
            JsonObject report = find(call, "report", "deviceId", call.path.group(1));
            return report == null ? fail(NOT_FOUND, "no report yet") : ok(report);
        });
        on("GET", "/cgm/app/report/{userId}/list", call -> ok(page(call, select(call, "report"))));
        // The user's own reports, a page at a time (page number and size in the body): name and document address.
        on("POST", "/fsapi/lite-sense-app/report/myCgmReport/page", call -> {
            List<JsonObject> mine = new ArrayList<>(call.list("report"));
            int size = Math.max(1, call.obj().has("pageSize") ? call.obj().get("pageSize").getAsInt() : Math.max(mine.size(), 1));
            int from = (Math.max(1, call.obj().has("pageNum") ? call.obj().get("pageNum").getAsInt() : 1) - 1) * size;
            JsonArray records = new JsonArray();
            for (int i = from; i < Math.min(mine.size(), from + size); i++) {
                JsonObject record = new JsonObject();
                record.add("id", mine.get(i).get("id"));
                record.add("reportName", mine.get(i).get("name"));
                record.addProperty("reportUrl", reportDocument(mine.get(i)));
                records.add(record);
            }
            JsonObject page = new JsonObject();
            page.add("records", records);
            page.addProperty("total", mine.size());
            return ok(page);
        });
        on("POST", "/user/app/bgm/report/v2", call -> add(call, "bgmReport"));
        on("GET", "/user/app/bgm/report/list", call -> ok(page(call, select(call, "bgmReport"))));
    }

    // ---------------------------------------------------------------- personal centre

    /** After a kept upload: a new avatar picture (user/upload/img) becomes the user's avatar. */
    private Answer uploaded(String path, String token, Answer stored) {
        if (path.endsWith("/lite-sense-app/user/upload/img")) {
            String phone = phoneByToken.get(token.startsWith("Bearer ") ? token.substring(7) : token);
            usersByPhone.get(phone).addProperty("avatar", String.valueOf(stored.data));
        }
        return stored;
    }

    // ---------------------------------------------------------------- family follow (guardianship)

    /** A relative's data the follow does not share. */
    public static final int NOT_SHARED = 403;

    /** The caller's accepted follow of the user followedUserId, or null. */
    private JsonObject acceptedFollow(Call call, String followedUserId) {
        for (JsonElement e : followsWhere("userId", call.userId(), "3")) {
            if (e.getAsJsonObject().get("followedUserId").getAsString().equals(followedUserId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean shares(JsonObject follow, String permission) {
        return follow.has(permission) && follow.get(permission).getAsBoolean();
    }

    /** A user's device with the latest reading and all readings, as the guardianship home shows it; null without readings. */
    private JsonObject deviceAndGlucose(JsonObject user) {
        List<JsonObject> readings = items(user.get("phone").getAsString(), "glucose");
        JsonObject latest = null;
        JsonArray infos = new JsonArray();
        synchronized (readings) {
            for (JsonObject r : readings) {
                if (latest == null || r.get("t").getAsLong() >= latest.get("t").getAsLong()) {
                    latest = r;
                }
                JsonObject info = new JsonObject();
                for (String key : new String[] {"i", "t", "v"}) {
                    if (r.has(key)) {
                        info.add(key, r.get(key));
                    }
                }
                info.addProperty("effective", true);
                infos.add(info);
            }
        }
        if (latest == null) {
            return null;
        }
        JsonObject device = new JsonObject();
        device.add("deviceId", latest.get("deviceId"));
        device.addProperty("userId", user.get("userId").getAsString());
        device.add("latestGlucoseTime", latest.get("t"));
        device.addProperty("latestGlucoseValue", latest.get("v").getAsString());
        device.add("glucoseInfos", infos);
        return device;
    }

    private void guardianship() {
        on("GET", "/fsapi/lite-sense-app/guardianship/device/glucose", call -> ok(deviceAndGlucose(call.user())));
        // A relative's device and glucose, only through the caller's accepted follow that shares real-time glucose.
        on("GET", "/fsapi/lite-sense-app/guardianship/device/glucose/follow", call -> {
            JsonObject follow = followById(String.valueOf(call.query.get("followId")));
            if (follow == null || !follow.get("userId").getAsString().equals(call.userId()) || follow.get("status").getAsInt() != 3) {
                return fail(NOT_FOUND, "no such follow");
            }
            if (!shares(follow, "rtGlucose")) {
                return fail(NOT_SHARED, "glucose not shared");
            }
            return ok(deviceAndGlucose(userById(follow.get("followedUserId").getAsString())));
        });
        // The relative the guardianship home shows: one per user, among the relatives the user follows.
        on("POST", "/fsapi/lite-sense-app/guardianship/default/user/save", call -> {
            String followedUserId = call.str("followedUserId");
            if (acceptedFollow(call, followedUserId) == null) {
                return fail(NOT_FOUND, "no such follow");
            }
            call.list("defaultUser").clear();
            JsonObject chosen = new JsonObject();
            chosen.addProperty("followedUserId", followedUserId);
            call.list("defaultUser").add(chosen);
            return ok(null);
        });
        on("GET", "/fsapi/lite-sense-app/guardianship/default/user", call -> {
            List<JsonObject> chosen = call.list("defaultUser");
            JsonObject follow = chosen.isEmpty() ? null : acceptedFollow(call, chosen.get(0).get("followedUserId").getAsString());
            if (follow == null) {
                return ok(null);
            }
            JsonObject user = new JsonObject();
            user.add("followId", follow.get("id"));
            user.add("followedUserId", follow.get("followedUserId"));
            user.add("followedUserInfo", publicInfo(userById(follow.get("followedUserId").getAsString())));
            return ok(user);
        });
        // A relative's life events in the time range, when the follow shares them.
        on("GET", "/fsapi/lite-sense-app/guardianship/action/list", call -> {
            JsonObject follow = acceptedFollow(call, String.valueOf(call.query.get("userId")));
            if (follow == null) {
                return fail(NOT_FOUND, "no such follow");
            }
            if (!shares(follow, "action")) {
                return fail(NOT_SHARED, "life events not shared");
            }
            JsonArray all = new JsonArray();
            List<JsonObject> actions = items(userById(follow.get("followedUserId").getAsString()).get("phone").getAsString(), "action");
            synchronized (actions) {
                for (JsonObject a : actions) {
                    all.add(a);
                }
            }
            return ok(within(call, all, "actionStartTime", "startTime", "endTime"));
        });
        // The alarms the caller set for a relative's glucose: the follow's settings and the scenes.
        on("GET", "/fsapi/lite-sense-app/guardianship/alarm", call -> {
            String followedUserId = String.valueOf(call.query.get("followedUserId"));
            JsonObject follow = acceptedFollow(call, followedUserId);
            if (follow == null) {
                return fail(NOT_FOUND, "no such follow");
            }
            JsonObject detail = new JsonObject();
            detail.add("otherInfo", follow.has("otherInfo") ? follow.get("otherInfo") : new JsonObject());
            JsonArray scenes = new JsonArray();
            for (JsonElement e : select(call, "relativesAlarmScene")) {
                JsonElement of = e.getAsJsonObject().get("followId");
                if (of != null && followedUserId.equals(of.getAsString())) {
                    scenes.add(e);
                }
            }
            detail.add("alarmSceneVOList", scenes);
            return ok(detail);
        });
        // A scene with an id replaces that scene; a new one gets an id, which is the answer.
        on("POST", "/fsapi/lite-sense-app/guardianship/alarm/scene", call -> {
            JsonObject scene = call.obj().deepCopy();
            String id = call.str("id");
            if (id != null && find(call, "relativesAlarmScene", "id", id) != null) {
                call.list("relativesAlarmScene").removeIf(s -> id.equals(s.get("id").getAsString()));
            } else {
                scene.addProperty("id", newId());
            }
            call.list("relativesAlarmScene").add(scene);
            return ok(scene.get("id").getAsString());
        });
        on("POST", "/fsapi/lite-sense-app/guardianship/alarm/scene/enable", call -> {
            JsonObject scene = find(call, "relativesAlarmScene", "id", String.valueOf(call.str("id")));
            if (scene == null) {
                return fail(NOT_FOUND, "no such scene");
            }
            scene.addProperty("enable", call.obj().has("enable") && call.obj().get("enable").getAsBoolean());
            return ok(null);
        });
    }
}
