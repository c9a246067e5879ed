// Stand-in for fastjson's JSONObject under the app's name: a map of fields, in insertion order,
// written out as JSON text.
package unnamed;

import java.util.LinkedHashMap;

public class JsonMap extends LinkedHashMap<String, Object> {
    public String toJsonString() {
        return new org.json.JSONObject(this).toString();
    }

    @Override
    public String toString() {
        return toJsonString();
    }
}
