package unnamed;

import org.json.JSONException;

/**
 * fastjson-style parsing (JSON.parseObject) under the name the code uses, on org.json.
 */
public final class JsonParser {
    private JsonParser() {
    }

    public static JsonObject parseObject(String text) {
        try {
            return new JsonObject(new org.json.JSONObject(text));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
