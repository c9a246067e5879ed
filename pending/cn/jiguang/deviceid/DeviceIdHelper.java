/*
 * Returns a JSON string holding one identifier, obtained the first time by reflectively creating a
 * provider object and calling its method that takes a Context. The result is kept in static
 * fields, so later calls only rebuild the JSON. loadClass2 finds the provider class, trying the
 * context's class loader first on API 29+ and falling back to Class.forName. Any failure is logged
 * and yields "" instead of an exception.
 */
package cn.jiguang.deviceid;

import android.content.Context;
import android.os.Build;

import cn.jiguang.log.Logger2;

import org.json.JSONObject;

public class DeviceIdHelper {

    private static short[] strings = {236, 193, 245, 215, 202, 211, 204, 193, 192, 215, 4805, 4806, 4808, 4813, 4842, 4805,
            4808, 4826, 4826, 4745, 4812, 4827, 4827, 4806, 4827, 4741, 4745, 5285, 5286, 5288, 5293, 5258, 5285, 5288,
            5306, 5306, 5353, 5295, 5288, 5280, 5285, 5353, 5281, 5288, 5306, 5258, 5286, 5287, 5309, 5292, 5297, 5309,
            5364, 5353, 5356, 5306, 5349, 5353, 5292, 5307, 5307, 5252, 5306, 5294, 5353, 5364, 5353, 5356, 5306, 6173,
            6174, 6160, 6165, 6194, 6173, 6160, 6146, 6146, 6225, 6167, 6160, 6168, 6173, 6225, 7329, 7342, 7331, 7345,
            7345, 7394, 7339, 7345, 7394, 7335, 7343, 7346, 7350, 7355, 7257, 7259, 7258, 7290, 7235, 7275, 7294, 7284,
            7284, 7289, 7270, 7289, 7205, 7211, 7259, 7251, 7243, 7211, 7264, 7210, 7291, 7283, 7280, 7253, 7207, 7243,
            7294, 7243, 7233, 7263, 7229, 7237, 7265, 7269, 7237, 7204, 7284, 7237, 7270, 7281, 7200, 7264, 7200, 7237,
            7280, 7238, 7286, 7257, 7232, 7204, 7207, 7294, 7207, 7283, 7270, 7234, 7234, 7266, 7200, 7271, 7211, 7204,
            7269, 7286, 2057, 2095, 2165, 2076, 2048, 2066, 2174, 2157, 2101, 2085, 2094, 2071, 2062, 2069, 2111, 2048,
            2076, 2084, 2101, 2082, 2067, 2081, 2171, 2171, 6851, 6854, 6856, 6861, 1255, 1253, 1268, 1225, 1252, 1267,
            1184, 1254, 1249, 1257, 1260, 1253, 1252, 1210, 8838, 8875, 8863, 8893, 8864, 8889, 8870, 8875, 8874, 8893};

    // strings are stored XOR-masked in the array above
    private static String decode(int from, int to, int key) {
        // The result has exactly to - from characters, each taken from strings[from + i] and XORed
        // with key, so from must not exceed to and to must not exceed the array length or the copy
        // throws.
        char[] chars = new char[to - from];
        for (int i = 0; i < to - from; i++) {
            chars[i] = (char) (strings[(from + i)] ^ key);
        }
        return new String(chars);
    }

    private static Class<?> loadClass2(Context context, String className) throws ClassNotFoundException {
        // A null or blank name is rejected with ClassNotFoundException before any class loader is
        // asked.
        if (className == null || className.trim().length() == 0) {
            throw new ClassNotFoundException(decode(84, 98, 7362));
        }

        boolean hasContext = context != null;
        String tag = decode(0, 10, 165);

        // The context's loader is tried only when a context exists and the SDK is 29 or higher;
        // its failure is only logged, so control always reaches Class.forName as a second chance.
        if (hasContext && Build.VERSION.SDK_INT >= 29) {
            try {
                return context.getClassLoader().loadClass(className);
            } catch (ClassNotFoundException e) {
                Logger2.i(tag, decode(10, 27, 4777) + e.getMessage());
            }
        }
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // When both routes fail, the log records whether a context was present, and the
            // rethrown exception wraps the original cause for getIdJson's catch.
            Logger2.i(tag, String.format(decode(27, 69, 5321), hasContext, e.getLocalizedMessage()));
            throw new ClassNotFoundException(decode(69, 84, 6257), e);
        }
    }

    /**
     * cachedId being null means no lookup has been attempted yet; cachedValue and cachedSource are
     * only ever set to "" here.
     */
    private static String cachedId;
    private static String cachedValue;
    private static String cachedSource;

    public static String getIdJson(Context context) {
        try {
            // The three fields are set to "" before the reflective calls, so if the first attempt
            // throws, cachedId stays "" and later calls skip the lookup and return JSON with an
            // empty id.
            if (cachedId == null) {
                cachedSource = "";
                cachedValue = "";
                cachedId = "";
                // resolve the id provider reflectively and cache its result
                Class<?> deviceIdHelper = loadClass2(context, cn.jiguang.helper.ActivityHelper.decrypt(decode(98, 162, 7186)));
                // newInstance needs an accessible no-argument constructor, and getMethod finds
                // only a public method whose single parameter is Context; a non-String return
                // value leaves cachedId as "".
                Object helper = deviceIdHelper.newInstance();
                Object id = deviceIdHelper.getMethod(cn.jiguang.helper.ActivityHelper.decrypt(decode(162, 186, 2118)), Context.class).invoke(helper, context);
                if (id instanceof String) {
                    cachedId = (String) id;
                }
            }
            // The JSON object carries a single key mapped to the cached id.
            JSONObject json = new JSONObject();
            json.put(decode(186, 190, 6825), cachedId);
            return json.toString();
        } catch (Throwable e) {
            String error = decode(190, 204, 1152) + e.getMessage();
            Logger2.j(decode(204, 214, 8911), error);
            return "";
        }
    }
}
