package com.umeng.socialize.net.dplus;

import android.content.Context;

import com.umeng.socialize.ShareContent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.internal.TaskExecutor;
import com.umeng.socialize.net.dplus.cache1.DplusCacheApi;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Share analytics: events are cached (DplusCacheApi) and posted as a JSON array to the analytics
 * server; the setting umeng.analytics.url (system property) points it elsewhere.
 */
public final class DplusApi {
    public static final String DEFAULT_URL = "https://ulogs.umeng.com/unify_logs";

    private DplusApi() {
    }

    public static String getServerUrl() {
        return System.getProperty("umeng.analytics.url", DEFAULT_URL);
    }

    public static void uploadShare(Context context, ShareContent content, boolean isInstall, SHARE_MEDIA platform,
                                   String requestTime, boolean hasWaterMark) {
        try {
            JSONObject event = event("share_start", platform, requestTime);
            event.put("share_type", content.getShareType());
            event.put("is_install", isInstall);
            event.put("watermark", hasWaterMark);
            upload(context, event);
        } catch (JSONException ignored) {
        }
    }

    public static JSONObject event(String type, SHARE_MEDIA platform, String requestTime) throws JSONException {
        JSONObject event = new JSONObject();
        event.put("type", type);
        event.put("platform", String.valueOf(platform));
        event.put("request_time", requestTime);
        return event;
    }

    /** Caches the event and posts all waiting events on a worker; a failed post keeps them cached. */
    public static void upload(final Context context, JSONObject event) {
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        DplusCacheApi.getInstance().add(app, event);
        TaskExecutor.execute2(new Runnable() {
            @Override
            public void run() {
                List<JSONObject> events = DplusCacheApi.getInstance().takeAll(app);
                if (events.isEmpty()) {
                    return;
                }
                if (!post(new JSONArray(events).toString())) {
                    for (JSONObject e : events) {
                        DplusCacheApi.getInstance().add(app, e);
                    }
                }
            }
        });
    }

    private static boolean post(String body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(getServerUrl()).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            return code >= 200 && code < 300;
        } catch (Exception e) {
            return false;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }
}
