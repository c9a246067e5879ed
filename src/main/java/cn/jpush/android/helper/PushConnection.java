package cn.jpush.android.helper;

import android.content.Context;
import android.os.Bundle;
import android.util.Base64;

import cn.jpush.android.local.JPushConstants;
import cn.jpush.android.local.JPushResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * The core's link to the push server. The server's address is a setting: the system property
 * "jpush.server", else the app's meta-data JPUSH_SERVER; with neither, nothing is sent. Requests
 * and reports go as HTTP posts; the packets the server holds for this device (pushes and replies)
 * are fetched by poll and handed, each as a JPushResponse, to the push module's PacketHandler.
 */
public class PushConnection {
    private static final String TAG = "PushConnection";

    /** The push module's side: what to do with a packet the server sent. */
    public interface PacketHandler {
        void onPacket(Context context, JPushResponse packet);
    }

    private static PushConnection instance;
    private static volatile PacketHandler packetHandler;

    private final Context context;
    private volatile String registrationId = "";
    private Thread poller;

    private PushConnection(Context context) {
        this.context = context;
    }

    public static synchronized PushConnection get(Context context) {
        if (instance == null) {
            instance = new PushConnection(JPushConstants.getAppContext(context));
        }
        return instance;
    }

    /**
     * Polls the server every intervalMs (the setting jpush.poll.ms, default 10 s) from a daemon
     * thread, as long as the process lives. Started once.
     */
    public synchronized void startPolling() {
        if (poller != null) {
            return;
        }
        final long intervalMs = Long.getLong("jpush.poll.ms", 10000L);
        poller = new Thread(() -> {
            while (true) {
                try {
                    Thread.sleep(intervalMs);
                } catch (InterruptedException e) {
                    return;
                }
                poll();
            }
        }, "jpush-poll");
        poller.setDaemon(true);
        poller.start();
    }

    public static void setPacketHandler(PacketHandler handler) {
        packetHandler = handler;
    }

    /** The configured server base URL, or null when none is set. */
    public String serverUrl() {
        String url = System.getProperty("jpush.server");
        if (url == null || url.isEmpty()) {
            Bundle meta = JPushConstants.getBundle();
            url = meta == null ? null : meta.getString("JPUSH_SERVER");
        }
        return url == null || url.isEmpty() ? null : url;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    /**
     * Registers this device for the app key and keeps the id the server gives. Returns the id, or
     * null when there is no server or it refused.
     */
    public String register(String appKey) {
        try {
            JSONObject body = new JSONObject();
            body.put("appKey", appKey);
            body.put("package", context.getPackageName());
            if (!registrationId.isEmpty()) {
                body.put("registrationId", registrationId);
            }
            JSONObject reply = post("/register", body);
            if (reply == null) {
                return null;
            }
            registrationId = reply.optString("registrationId", "");
            JPushConstants.tcpConnected = !registrationId.isEmpty();
            return registrationId.isEmpty() ? null : registrationId;
        } catch (Throwable t) {
            Logger.w(TAG, "register failed: " + t.getMessage());
            return null;
        }
    }

    /** Sends one request of the push module; a reply, if any, arrives as a packet by poll. */
    public void send(int cmd, int ver, long rid, byte[] body, boolean expectReply) {
        try {
            JSONObject request = new JSONObject();
            request.put("registrationId", registrationId);
            request.put("cmd", cmd);
            request.put("ver", ver);
            request.put("rid", rid);
            request.put("reply", expectReply);
            request.put("body", Base64.encodeToString(body == null ? new byte[0] : body, Base64.NO_WRAP));
            post("/request", request);
        } catch (Throwable t) {
            Logger.w(TAG, "send " + cmd + " failed: " + t.getMessage());
        }
    }

    /** Sends one report; true when the server took it. */
    public boolean report(JSONObject report) {
        try {
            report.put("registrationId", registrationId);
            return post("/report", report) != null;
        } catch (Throwable t) {
            Logger.w(TAG, "report failed: " + t.getMessage());
            return false;
        }
    }

    /**
     * Fetches the packets the server holds for this device and hands each to the packet handler.
     * Returns how many there were.
     */
    public synchronized int poll() {
        if (registrationId.isEmpty()) {
            return 0;
        }
        try {
            JSONObject request = new JSONObject();
            request.put("registrationId", registrationId);
            JSONObject reply = post("/poll", request);
            JSONArray packets = reply == null ? null : reply.optJSONArray("packets");
            if (packets == null) {
                return 0;
            }
            for (int i = 0; i < packets.length(); i++) {
                JSONObject p = packets.getJSONObject(i);
                byte[] body = Base64.decode(p.optString("body", ""), Base64.NO_WRAP);
                JPushResponse packet = new JPushResponse(p.getInt("cmd"), p.optLong("rid"), p.optLong("requestId"),
                        ByteBuffer.wrap(body));
                PacketHandler handler = packetHandler;
                if (handler != null) {
                    handler.onPacket(context, packet);
                } else {
                    Logger.w(TAG, "no handler for " + packet);
                }
            }
            return packets.length();
        } catch (Throwable t) {
            Logger.w(TAG, "poll failed: " + t.getMessage());
            return 0;
        }
    }

    private JSONObject post(String path, JSONObject body) throws Exception {
        String base = serverUrl();
        if (base == null) {
            Logger.d(TAG, "no push server set, " + path + " not sent");
            return null;
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(base + path).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(20000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            int code = conn.getResponseCode();
            if (code != 200) {
                Logger.w(TAG, path + " answered " + code);
                return null;
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] b = new byte[4096];
                int n;
                while ((n = in.read(b)) > 0) {
                    buf.write(b, 0, n);
                }
                String text = buf.toString("UTF-8");
                return text.isEmpty() ? new JSONObject() : new JSONObject(text);
            }
        } finally {
            conn.disconnect();
        }
    }
}
