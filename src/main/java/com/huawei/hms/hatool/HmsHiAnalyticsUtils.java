package com.huawei.hms.hatool;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The HiAnalytics kit as HMS modules use it: events of a type (0 maintenance, 1 operation) are
 * kept until onReport posts them, as a JSON array, to the collector URL given at init.
 */
public final class HmsHiAnalyticsUtils {
    private static final String TAG = "HmsHiAnalyticsUtils";
    private static final List<JSONObject> events = new ArrayList<>();
    private static String collectUrl;
    private static String appId;
    private static boolean logEnabled;

    private HmsHiAnalyticsUtils() {
    }

    public static synchronized void init(Context context, boolean userAgreed, boolean uuidEnabled, boolean udidEnabled,
            String url, String packageName) {
        collectUrl = url;
        appId = packageName;
    }

    public static synchronized void enableLog() {
        logEnabled = true;
    }

    public static synchronized void onEvent(int type, String eventId, LinkedHashMap<String, String> params) {
        if (TextUtils.isEmpty(collectUrl)) {
            return;
        }
        JSONObject event = new JSONObject();
        try {
            event.put("type", type);
            event.put("event", eventId);
            event.put("time", System.currentTimeMillis());
            event.put("properties", new JSONObject(params == null ? new LinkedHashMap<String, String>() : (Map) params));
        } catch (org.json.JSONException e) {
            return;
        }
        events.add(event);
    }

    /**
     * Posts the kept events; they are dropped only once the collector took them (2xx).
     */
    public static void onReport() {
        String url;
        String body;
        List<JSONObject> batch;
        synchronized (HmsHiAnalyticsUtils.class) {
            if (TextUtils.isEmpty(collectUrl) || events.isEmpty()) {
                return;
            }
            url = collectUrl;
            batch = new ArrayList<>(events);
            events.clear();
            body = new JSONArray(batch).toString();
        }
        boolean sent = false;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            conn.setRequestProperty("App-Id", appId == null ? "" : appId);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int code = conn.getResponseCode();
            if (code / 100 == 2) {
                sent = true;
            } else if (logEnabled) {
                Log.w(TAG, "collector answered " + code);
            }
        } catch (IOException | RuntimeException e) {
            if (logEnabled) {
                Log.w(TAG, "report failed: " + e);
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            if (!sent) {
                synchronized (HmsHiAnalyticsUtils.class) {
                    events.addAll(0, batch);
                }
            }
        }
    }
}
