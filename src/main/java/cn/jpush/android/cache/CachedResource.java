package cn.jpush.android.cache;

import org.json.JSONObject;

/**
 * One downloaded page of an in-app message as cache4.ResourceCache keeps it in its index: the
 * cache key (name), the file it was saved to (content) and when it was last used (time). The index
 * stores each as JSON.
 */
public class CachedResource {
    private static final String KEY_NAME = "name";
    private static final String KEY_CONTENT = "content";
    private static final String KEY_TIME = "time";

    public String name;
    public String content;
    public long time;

    public static CachedResource create(String name, String content, long time) {
        CachedResource resource = new CachedResource();
        resource.name = name;
        resource.content = content;
        resource.time = time;
        return resource;
    }

    /** Null when the entry has no name or no file. */
    public static CachedResource fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        String name = json.optString(KEY_NAME);
        String content = json.optString(KEY_CONTENT);
        if (name.isEmpty() || content.isEmpty()) {
            return null;
        }
        return create(name, content, json.optLong(KEY_TIME));
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(KEY_NAME, name);
            json.put(KEY_CONTENT, content);
            json.put(KEY_TIME, time);
        } catch (Throwable ignored) {
        }
        return json;
    }
}
