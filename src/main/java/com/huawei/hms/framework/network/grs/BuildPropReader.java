package com.huawei.hms.framework.network.grs;

import android.text.TextUtils;

import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.common.StringUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the services JSON of a GRS answer ({service: {key: url}}) into nested maps.
 */
public final class BuildPropReader {
    private BuildPropReader() {
    }

    /**
     * Empty when the text is empty or no JSON object; a service whose value is no object is left
     * out.
     */
    public static Map<String, Map<String, String>> parse(String servicesJson) {
        Map<String, Map<String, String>> services = new ConcurrentHashMap<>(16);
        if (TextUtils.isEmpty(servicesJson)) {
            return services;
        }
        try {
            JSONObject root = new JSONObject(servicesJson);
            for (Iterator<String> it = root.keys(); it.hasNext(); ) {
                String service = it.next();
                JSONObject urlsJson = root.optJSONObject(service);
                if (urlsJson == null) {
                    continue;
                }
                Map<String, String> urls = new ConcurrentHashMap<>(16);
                for (Iterator<String> keys = urlsJson.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    String url = urlsJson.optString(key);
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(url)) {
                        urls.put(key, url);
                    }
                }
                services.put(service, urls);
            }
        } catch (JSONException e) {
            Logger.w("BuildPropReader", "services json: %s", StringUtils.anonymizeMessage(e.getMessage()));
        }
        return services;
    }
}
