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
