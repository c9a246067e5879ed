/*
 * Reaches code in other classes through reflection and hands results back as plain Java types.
 * Most methods go through invokeBridge, which looks up a static method of a decoded class once and
 * calls it with a numeric id, an optional Bundle and varargs arguments. Typed wrappers accept only
 * results of the expected type. The other methods read static fields or call static methods of
 * decoded classes directly. Results are kept in static fields, and each reader copies a field into
 * a local before testing it, so a concurrent reset cannot null the value between test and use.
 */
package cn.jiguang.bridge;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.Map;

import cn.jiguang.log.Logger2;

public class ReflectBridge {
    /**
     * sProxy and sMethod are set on the first successful lookup in invokeBridge and reused by
     * every later call.
     */
    private static Class sProxy;
    private static Method sMethod;
    /**
     * sConfig is shared by four field readers. Whichever of them runs first loads the class, and
     * the rest reuse it without loading their own decoded class name.
     */
    private static Class sConfig;
    private static Long sSdkVersion;
    private static String sVersionName;
    private static Boolean sFlag;
    private static Boolean sFlag2;
    private static LinkedList<String> sStringList;
    private static Boolean sCacheFlag;
    /**
     * Source table for every string this class builds. Each decodeString call reads one slice, so
     * start and end pairs must match the layout here.
     */
    private static short[] sEncoded = {1897, 1892, 1828, 1888, 1891, 1901, 1919, 1899, 1892, 1901, 1828, 1899, 1914, 1891,
            1828, 1856, 1865, 1893, 1912, 1903, 1863, 1899, 1892, 1899, 1901, 1903, 1912, 4985, 4984, 4947, 4960, 4979,
            4984, 4962, 808, 831, 831, 802, 831, 877, 802, 814, 814, 824, 831, 808, 809, 877, 826, 805, 808, 803, 877,
            804, 803, 827, 802, 806, 808, 770, 803, 776, 827, 808, 803, 825, 867, 9210, 9203, 9183, 9154, 9173, 9202,
            9154, 9177, 9172, 9175, 9173, 3950, 3939, 3875, 3943, 3940, 3946, 3960, 3948, 3939, 3946, 3875, 3940, 3939,
            3961, 3944, 3967, 3939, 3948, 3937, 3875, 3916, 3950, 3961, 3940, 3938, 3939, 3904, 3948, 3939, 3948, 3946,
            3944, 3967, 1569, 1571, 1586, 1551, 1576, 1589, 1586, 1575, 1576, 1573, 1571, 6531, 6528, 6542, 6539, 6591,
            6566, 6529, 6537, 6528, 4911, 4920, 4920, 4901, 4920, 4970, 4901, 4905, 4905, 4927, 4920, 4911, 4910, 4970,
            4925, 4898, 4911, 4900, 4970, 4909, 4911, 4926, 4895, 4899, 4910, 4964, 4950, 4959, 4979, 4974, 4985, 4958,
            4974, 4981, 4984, 4987, 4985, 3707, 3708, 3682, 4362, 4359, 4366, 4379, 6117, 6136, 4296, 4319, 4299, 3866,
            3853, 3867, 908, 897, 961, 901, 902, 904, 922, 910, 897, 904, 961, 902, 897, 923, 906, 925, 897, 910, 899,
            961, 933, 940, 896, 897, 924, 923, 910, 897, 923, 924, 9098, 9117, 9106, 9094, 9103, 9116, 9099, 9098, 9104,
            9110, 9111, 9094, 9104, 9111, 9101, 8010, 8029, 8029, 8000, 8029, 7951, 8000, 8012, 8012, 8026, 8029, 8010,
            8011, 7951, 8024, 8007, 8010, 8001, 7951, 8008, 8010, 8027, 8037, 8044, 8000, 8029, 8010, 8060, 8043, 8036,
            8057, 8010, 8029, 8028, 8006, 8000, 8001, 7937, 7145, 7136, 7116, 7121, 7110, 7137, 7121, 7114, 7111, 7108,
            7110, 2943, 2930, 2866, 2934, 2933, 2939, 2921, 2941, 2930, 2939, 2866, 2933, 2930, 2920, 2937, 2926, 2930,
            2941, 2928, 2866, 2902, 2911, 2931, 2930, 2927, 2920, 2941, 2930, 2920, 2927, 8821, 8804, 8804, 8811, 8831,
            8817, 8813, 9891, 9908, 9908, 9897, 9908, 9958, 9897, 9893, 9893, 9907, 9908, 9891, 9890, 9958, 9905, 9902,
            9891, 9896, 9958, 9889, 9891, 9906, 9868, 9861, 9897, 9908, 9891, 9877, 9858, 9869, 9872, 9891, 9908, 9909,
            9903, 9897, 9896, 9960, 5584, 5593, 5621, 5608, 5631, 5592, 5608, 5619, 5630, 5629, 5631, 1162, 1159, 1223,
            1155, 1152, 1166, 1180, 1160, 1159, 1166, 1223, 1152, 1159, 1181, 1164, 1179, 1159, 1160, 1157, 1223, 1187,
            1194, 1158, 1159, 1178, 1181, 1160, 1159, 1181, 1178, 4916, 4915, 4905, 4920, 4911, 4915, 4924, 4913, 4898,
            4904, 4910, 4920, 8813, 8826, 8826, 8807, 8826, 8744, 8807, 8811, 8811, 8829, 8826, 8813, 8812, 8744, 8831,
            8800, 8813, 8806, 8744, 8801, 8827, 8769, 8806, 8828, 8813, 8826, 8806, 8809, 8804, 8797, 8827, 8813, 8742,
            447, 438, 410, 391, 400, 439, 391, 412, 401, 402, 400, 9093, 9096, 9160, 9100, 9103, 9089, 9107, 9095, 9096,
            9089, 9160, 9103, 9096, 9106, 9091, 9108, 9096, 9095, 9098, 9160, 9132, 9125, 9097, 9096, 9109, 9106, 9095,
            9096, 9106, 9109, 7507, 7506, 7506, 7142, 7153, 7153, 7148, 7153, 7075, 7148, 7136, 7136, 7158, 7153, 7142,
            7143, 7075, 7156, 7147, 7142, 7149, 7075, 7146, 7152, 7111, 7142, 7137, 7158, 7140, 7118, 7148, 7143, 7142,
            7151, 7085, 1030, 1039, 1059, 1086, 1065, 1038, 1086, 1061, 1064, 1067, 1065};
    
    /**
     * Same scheme as in ProcessNameHelper: entries startKey up to endKey - 1 are XORed with mode.
     * For example, (27, 34, 4886) yields a 7-char string.
     */
    private static String decodeString(int startKey, int endKey, int mode){
        int len = endKey - startKey;
        char[] chars = new char[len];
        for(int i = 0; i < len; i++){
            chars[i] = (char) (sEncoded[startKey + i] ^ mode);
        }
        return new String(chars);
    }

    /**
     * Returns the bridge's answer for id 20 when it is a positive Long and caches it. Zero,
     * negative or non-Long results return 0 and are not cached, so the call is repeated next time.
     */
    public static long getSdkVersion(Context context) {
        //本地变量，避免多线程缓存变量空指针
        Long ver = sSdkVersion;
        if (null != ver) {
            return ver.longValue();
        }
        Object ret = invokeBridge(context, null,
                20, null, null);
        if (ret instanceof Long) {
            ver = (Long) ret;
            if (ver.longValue() > 0) {
                sSdkVersion = ver;
                return ver.longValue();
            }
        }
        return 0;
    }

    /**
     * args is passed through as the varargs array itself. For example, ProcessNameHelper sends
     * {packageName, 4} with id 98, and anything other than a PackageInfo becomes null.
     */
    public static PackageInfo getPackageInfo(Context context, Object... args) {
        Object ret = invokeBridge(context, null,
                98, null, null, args);
        if (ret instanceof PackageInfo) {
            return (PackageInfo) ret;
        }
        return null;
    }

    /**
     * Calls the cached static method with the signature (Context, String, int, String, Bundle,
     * Object[]). It returns that method's result, or null after logging any failure in loading,
     * lookup or the call itself.
     */
    public static Object invokeBridge(Context context, String name, int id,
                                      String service, Bundle bundle, Object... args) {
        try {
            if (null == sProxy) {
                sProxy = Class.forName(decodeString(0, 27, 1802));
            }
            if (null == sMethod) {
                // This step runs only after sProxy is set. If the class load throws, neither field
                // is set and the next call retries both.
                sMethod = sProxy.getDeclaredMethod(
                        decodeString(27, 34, 4886),
                        new Class[]{Context.class,
                                String.class, int.class, String.class, Bundle.class, Object[].class});
            }
            return sMethod.invoke(null, context, name, id, service, bundle, args);
        } catch (Throwable e) {
            String msg = decodeString(34, 67, 845) + e.getMessage();
            Logger2.debug(decodeString(67, 78, 9136), msg);
        }
        return null;
    }

    /**
     * Calls a decoded static no-argument method to get an instance, then a second decoded method
     * on that instance. The result is returned when it is a Map, with the Integer-to-Bundle typing
     * taken on trust. It returns null on failure.
     */
    public static Map<Integer, Bundle> getBundleMap() {
        try {
            Class<?> targetClass = Class.forName(
                    decodeString(78, 111, 3853));
            Method instanceMethod = targetClass.getDeclaredMethod(
                    decodeString(111, 122, 1606));
            Method getMapMethod = targetClass.getDeclaredMethod(
                    decodeString(122, 131, 6639));
            Object instance = instanceMethod.invoke(null);
            Object map = getMapMethod.invoke(instance);
            if (map instanceof Map) {
                return (Map<Integer, Bundle>) map;
            }
        } catch (Throwable e) {
            String msg = decodeString(131, 157, 4938) + e.getMessage();
            Logger2.debug(decodeString(157, 168, 4892), msg);
        }
        return null;
    }

    /**
     * Packs tag, a fixed string, start and version into a Bundle and sends it under id 122. The
     * int version is stored with putLong, and the bridge's result is ignored.
     */
    public static void reportUsage(Context context, String tag, long start, int version) {
        Bundle bundle = new Bundle();
        bundle.putString(decodeString(168, 171, 3598), tag);
        bundle.putString(decodeString(171, 175, 4478), decodeString(175, 177, 6017));
        bundle.putLong(decodeString(177, 180, 4282), start);
        bundle.putLong(decodeString(180, 183, 3944), version);
        invokeBridge(context, null, 122, null, bundle);
    }

    /**
     * Reads a static field by reflection each call without caching the value. It returns 0 when
     * the field is not an Integer or cannot be read.
     */
    public static int getIntValue() {
        try {
            if (null == sConfig) {
                sConfig = Class.forName(decodeString(183, 213, 1007));
            }
            Field field = sConfig.getDeclaredField(decodeString(213, 228, 9177));
            field.setAccessible(true);
            Object object = field.get(null);
            if (object instanceof Integer) {
                return ((Integer) object).intValue();
            }
        } catch (Throwable e) {
            String msg = decodeString(228, 266, 7983) + e.getMessage();
            Logger2.debug(decodeString(266, 277, 7075), msg);
        }
        return 0;
    }

    /**
     * Caches any Boolean answer for id 123, including false, so a false result is never asked for
     * again. A non-Boolean result returns false and is not cached.
     */
    public static boolean isFeatureEnabled(Context context) {
        Boolean enabled = sFlag;
        if (null != enabled) {
            return enabled.booleanValue();
        }
        Object ret = invokeBridge(context, null, 123, null, null);
        if (ret instanceof Boolean) {
            enabled = (Boolean) ret;
            sFlag = enabled;
            return enabled.booleanValue();
        }
        return false;
    }

    /**
     * Reads a static String field on each call. It returns an empty string when the value is not a
     * String or the read fails.
     */
    public static String getStringValue() {
        try {
            if (null == sConfig) {
                sConfig = Class.forName(decodeString(277, 307, 2844));
            }
            Field field = sConfig.getDeclaredField(decodeString(307, 314, 8756));
            field.setAccessible(true);
            Object object = field.get(null);
            if (object instanceof String) {
                return (String) object;
            }
        } catch (Throwable e) {
            String msg = decodeString(314, 352, 9926) + e.getMessage();
            Logger2.debug(decodeString(352, 363, 5530), msg);
        }
        return "";
    }

    /**
     * Same caching rule as isFeatureEnabled, but uses id 121 and its own cache.
     */
    public static boolean isSecondFeatureEnabled(Context context) {
        Boolean enabled = sFlag2;
        if (null != enabled) {
            return enabled.booleanValue();
        }
        Object ret = invokeBridge(context, null, 121, null, null);
        if (ret instanceof Boolean) {
            enabled = (Boolean) ret;
            sFlag2 = enabled;
            return enabled.booleanValue();
        }
        return false;
    }

    /**
     * Caches the first String returned for id 6. It returns null and caches nothing when the
     * result has another type.
     */
    public static String getCachedString(Context context) {
        String version = sVersionName;
        if (null != version) {
            return version;
        }
        Object ret = invokeBridge(context, null, 6, null, null);
        if (ret instanceof String) {
            version = (String) ret;
            sVersionName = version;
            return version;
        }
        return null;
    }

    /**
     * Uses getField, which finds only public fields, unlike the other readers' getDeclaredField.
     * When the field is not a Boolean and nothing was cached before, the unboxing at the return
     * throws and the catch returns false.
     */
    public static boolean isCachedFlagEnabled() {
        try {
            Boolean cacheFlag = sCacheFlag;
            if (null != cacheFlag) {
                return cacheFlag.booleanValue();
            }
            if (null == sConfig) {
                sConfig = Class.forName(decodeString(363, 393, 1257));
            }
            Field field = sConfig.getField(decodeString(393, 405, 4989));
            field.setAccessible(true);
            Object object = field.get(null);
            if (object instanceof Boolean) {
                sCacheFlag = ((Boolean) object).booleanValue();
            }
            return sCacheFlag.booleanValue();
        } catch (Throwable e) {
            String msg = decodeString(405, 438, 8712) + e.getMessage();
            Logger2.debug(decodeString(438, 449, 501), msg);
        }
        return false;
    }

    /**
     * Only a non-empty cached list is reused, so a null or empty list is read from the field again
     * on each call.
     */
    public static LinkedList<String> getStringList() {
        try {
            LinkedList<String> list = sStringList;
            if (null != list && list.size() > 0) {
                return list;
            }
            if (null == sConfig) {
                sConfig = Class.forName(decodeString(449, 479, 9190));
            }
            Field field = sConfig.getDeclaredField(decodeString(479, 482, 7431));
            field.setAccessible(true);
            // The cast is unchecked for the element type. A field value that is not a LinkedList
            // throws ClassCastException, which the catch turns into null.
            sStringList = (LinkedList<String>) field.get(null);
            return sStringList;
        } catch (Throwable e) {
            String msg = decodeString(482, 514, 7043) + e.getMessage();
            Logger2.debug(decodeString(514, 525, 1100), msg);
        }
        return null;
    }
}
