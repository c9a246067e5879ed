package cn.jiguang.broadcast;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Merges a config update into the config kept so far (written from its caller
 * {@code config2.ConfigStore.update}): the result holds every key of the kept config, with the
 * update's keys put over them. Neither argument is changed.
 */
public class ConfigMerger {

    public static JSONObject merge(JSONObject update, JSONObject cache) throws JSONException {
        JSONObject merged = cache == null ? new JSONObject() : new JSONObject(cache.toString());
        if (update != null) {
            Iterator<String> keys = update.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                merged.put(key, update.get(key));
            }
        }
        return merged;
    }
}
