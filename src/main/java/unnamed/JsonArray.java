package unnamed;

import org.json.JSONArray;

/**
 * fastjson-style JSON array on org.json.
 */
public class JsonArray {
    private final JSONArray json;

    JsonArray(JSONArray json) {
        this.json = json;
    }

    public int size() {
        return json.length();
    }

    public JsonObject getJsonObject(int index) {
        org.json.JSONObject object = json.optJSONObject(index);
        return object == null ? null : new JsonObject(object);
    }
}
