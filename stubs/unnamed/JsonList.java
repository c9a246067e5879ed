// Stand-in for fastjson's JSONArray under the app's name: a list written out as JSON text.
package unnamed;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Map;

public class JsonList extends ArrayList<Object> {
    public String toJsonString() {
        JSONArray array = new JSONArray();
        for (Object item : this) {
            array.put(item instanceof Map ? new org.json.JSONObject((Map<?, ?>) item) : item);
        }
        return array.toString();
    }

    @Override
    public String toString() {
        return toJsonString();
    }
}
