// Stand-in for fastjson's JSONObject under the name the code uses: a map of keys to values, kept
// in insertion order.
package unnamed;

import java.util.LinkedHashMap;

public class JsonMap extends LinkedHashMap<String, Object> {
}
