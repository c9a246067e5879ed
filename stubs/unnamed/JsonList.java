// Stand-in for fastjson's JSONArray under the name the code uses: a list of values written out as
// a JSON array by toJsonString.
package unnamed;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Map;

public class JsonList extends ArrayList<Object> {
    public String toJsonString() {
        JSONArray array = new JSONArray();
        for (Object o : this) array.put(o instanceof Map ? new org.json.JSONObject((Map<?, ?>) o) : o);
        return array.toString();
    }
}
