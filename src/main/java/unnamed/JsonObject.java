package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * fastjson-style JSON object (getIntValue gives 0 for a missing key, getInteger null) on org.json.
 */
public class JsonObject {
    private final JSONObject json;

    JsonObject(JSONObject json) {
        this.json = json;
    }

    /** The value under key: a nested object as a JsonObject, JSON null or a missing key as null. */
    public Object get(String key) {
        Object value = json.opt(key);
        if (value instanceof JSONObject) {
            return new JsonObject((JSONObject) value);
        }
        return value == JSONObject.NULL ? null : value;
    }

    /** The value under key as text, or null. */
    public String getString(String key) {
        Object value = get(key);
        return value == null ? null : value.toString();
    }

    public int getIntValue(String key) {
        return json.optInt(key, 0);
    }

    public Integer getInteger(String key) {
        return json.isNull(key) ? null : json.optInt(key);
    }

    public JsonArray getJsonArray(String key) {
        JSONArray array = json.optJSONArray(key);
        return array == null ? null : new JsonArray(array);
    }
}
