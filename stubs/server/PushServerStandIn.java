// Stand-in for the JPush push server (the outside host the push SDK's core link talks to): a small
// HTTP server on this machine. Devices register for an app key and get a registration id; their
// tag/alias requests (the SDK's packets: command, request id and body) are kept and answered with a
// reply packet; a push sent to an alias or registration id is queued, in the SDK's record format
// (type, time, "package\nappKey\nbody"), for the device's next poll; acks and reports are kept.
// The app reaches it through the setting jpush.server (PushConnection). Run alone: see main().
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public final class PushServerStandIn {
    /** Commands of the push protocol: a pushed record, and the replies to tag/alias requests. */
    public static final int CMD_MESSAGE = 3;
    public static final int CMD_ACK = 4;
    public static final int CMD_TAG_ALIAS = 10;
    public static final int CMD_ALIAS = 29;

    /** One registered device. */
    public static final class Device {
        public final String registrationId;
        public final String appKey;
        public final String packageName;
        public volatile String alias = "";
        final List<JSONObject> queue = new CopyOnWriteArrayList<>();

        Device(String registrationId, String appKey, String packageName) {
            this.registrationId = registrationId;
            this.appKey = appKey;
            this.packageName = packageName;
        }
    }

    private final HttpServer server;
    private final Map<String, Device> devices = new ConcurrentHashMap<>();
    private final List<JSONObject> requests = new CopyOnWriteArrayList<>();
    private final List<JSONObject> reports = new CopyOnWriteArrayList<>();
    private final List<Long> acks = new CopyOnWriteArrayList<>();
    private final AtomicLong ids = new AtomicLong(System.currentTimeMillis() % 100000000L);

    private PushServerStandIn(HttpServer server) {
        this.server = server;
    }

    /** Starts on 127.0.0.1 at the port (0: a free one). */
    public static PushServerStandIn start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        PushServerStandIn standIn = new PushServerStandIn(http);
        http.createContext("/", standIn::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        return standIn;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public Device device(String registrationId) {
        return devices.get(registrationId);
    }

    public List<JSONObject> reports() {
        return new ArrayList<>(reports);
    }

    public List<Long> acks() {
        return new ArrayList<>(acks);
    }

    /**
     * Queues a notification for every device of the app key bound to the alias. extras may be null.
     * Returns the message id, or -1 when no device has the alias.
     */
    public long pushNotification(String appKey, String alias, String title, String content, JSONObject extras) {
        long msgId = ids.incrementAndGet();
        int sent = 0;
        for (Device d : devices.values()) {
            if (d.appKey.equals(appKey) && !alias.isEmpty() && alias.equals(d.alias)) {
                JSONObject mContent = new JSONObject();
                put(mContent, "n_title", title);
                put(mContent, "n_content", content);
                put(mContent, "n_extras", extras == null ? new JSONObject() : extras);
                JSONObject body = new JSONObject();
                put(body, "msg_id", String.valueOf(msgId));
                put(body, "n_only", 1);
                put(body, "show_type", 4);
                put(body, "m_content", mContent);
                d.queue.add(record(d, msgId, 0, body.toString()));
                sent++;
            }
        }
        return sent == 0 ? -1 : msgId;
    }

    private JSONObject record(Device d, long msgId, int type, String json) {
        byte[] text = (d.packageName + "\n" + d.appKey + "\n" + json).getBytes(StandardCharsets.UTF_8);
        ByteBuffer body = ByteBuffer.allocate(1 + 8 + 2 + text.length);
        body.put((byte) type).putLong(System.currentTimeMillis()).putShort((short) text.length).put(text);
        return packet(CMD_MESSAGE, msgId, 0, body.array());
    }

    private static JSONObject packet(int cmd, long rid, long requestId, byte[] body) {
        JSONObject p = new JSONObject();
        put(p, "cmd", cmd);
        put(p, "rid", rid);
        put(p, "requestId", requestId);
        put(p, "body", Base64.getEncoder().encodeToString(body));
        return p;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            JSONObject in = new JSONObject(read(ex.getRequestBody()));
            JSONObject out;
            switch (ex.getRequestURI().getPath()) {
                case "/register":
                    out = register(in);
                    break;
                case "/request":
                    out = request(in);
                    break;
                case "/report":
                    reports.add(in);
                    out = new JSONObject();
                    break;
                case "/poll":
                    out = poll(in);
                    break;
                default:
                    send(ex, 404, "{}");
                    return;
            }
            if (out == null) {
                send(ex, 403, "{}");
            } else {
                send(ex, 200, out.toString());
            }
        } catch (Exception e) {
            send(ex, 400, "{}");
        }
    }

    private JSONObject register(JSONObject in) {
        String appKey = in.optString("appKey");
        if (appKey.isEmpty()) {
            return null;
        }
        String id = in.optString("registrationId");
        Device d = id.isEmpty() ? null : devices.get(id);
        if (d == null) {
            id = Long.toHexString(ids.incrementAndGet()) + Long.toHexString(System.nanoTime() & 0xffffff);
            d = new Device(id, appKey, in.optString("package"));
            devices.put(id, d);
        }
        JSONObject out = new JSONObject();
        put(out, "registrationId", d.registrationId);
        return out;
    }

    /** A request of the SDK: kept; tag/alias requests are applied and answered with a reply packet. */
    private JSONObject request(JSONObject in) {
        Device d = devices.get(in.optString("registrationId"));
        if (d == null) {
            return null;
        }
        requests.add(in);
        int cmd = in.optInt("cmd");
        long rid = in.optLong("rid");
        byte[] body = Base64.getDecoder().decode(in.optString("body"));
        if (cmd == CMD_ACK) {
            acks.add(rid);
            return new JSONObject();
        }
        if (cmd == CMD_ALIAS || cmd == CMD_TAG_ALIAS) {
            ByteBuffer b = ByteBuffer.wrap(body);
            if (cmd == CMD_TAG_ALIAS) {
                skipField(b);
            }
            int code = 0;
            try {
                JSONObject op = new JSONObject(readField(b));
                // set binds the alias, delete unbinds it; get answers the current one.
                String alias = op.optString("alias", null);
                if (alias != null) {
                    d.alias = alias;
                } else if (!"get".equals(op.optString("op"))) {
                    d.alias = "";
                }
            } catch (Exception e) {
                code = 6017;
            }
            JSONObject reply = new JSONObject();
            put(reply, "code", code);
            put(reply, "sequence", rid);
            put(reply, "alias", d.alias);
            d.queue.add(packet(cmd, ids.incrementAndGet(), rid, reply.toString().getBytes(StandardCharsets.UTF_8)));
        }
        return new JSONObject();
    }

    private JSONObject poll(JSONObject in) {
        Device d = devices.get(in.optString("registrationId"));
        if (d == null) {
            return null;
        }
        JSONArray packets = new JSONArray();
        for (JSONObject p : d.queue) {
            packets.put(p);
            d.queue.remove(p);
        }
        JSONObject out = new JSONObject();
        put(out, "packets", packets);
        return out;
    }

    /** A field of the SDK's packets: 2-byte length, then UTF-8 bytes. */
    private static String readField(ByteBuffer b) {
        byte[] bytes = new byte[b.getShort() & 0xffff];
        b.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private static void skipField(ByteBuffer b) {
        b.position(b.position() + (b.getShort() & 0xffff));
    }

    private static void put(JSONObject o, String key, Object value) {
        try {
            o.put(key, value);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        while ((n = in.read(b)) > 0) {
            buf.write(b, 0, n);
        }
        return buf.toString("UTF-8");
    }

    private static void send(HttpExchange ex, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the stand-in alone: java server.PushServerStandIn [port]. */
    public static void main(String[] args) throws Exception {
        PushServerStandIn s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("push server stand-in at " + s.url() + " (set -Djpush.server=" + s.url() + ")");
    }
}
