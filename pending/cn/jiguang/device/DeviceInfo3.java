/*
 * Builds a JSON object of device attributes, taking values from the DeviceInfo2 singleton and from
 * DeviceInfoCache. Its keys and log text are produced at run time by XOR-decoding slices of one
 * char table. Four fields are written only when ControlManager reports the matching numeric switch
 * as enabled; the rest are always attempted. Any failure is logged and turns into a null result,
 * so callers get either a populated object or null.
 */
package cn.jiguang.device;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import cn.jiguang.collect.DeviceInfoCache;
import cn.jiguang.control.ControlManager;
import cn.jiguang.log.Logger2;

public class DeviceInfo3 {
    private static String cachedName = "";
    private static String cachedTag = "";

    /**
     * Each string this class uses is a half-open slice [offset, length) of this array XORed with
     * one key. The slices used below do not overlap, except that [0, 13) is reused as the log tag,
     * so editing one entry alters exactly one string.
     */
    private static short[] encodedChars = {8680, 8678, 8647, 8660, 8651, 8641, 8647, 8682, 8647, 8654, 8658, 8647, 8656, 6720,
            6751, 6738, 6745, 6679, 6736, 6738, 6723, 6771, 6782, 6745, 6737, 6744, 6683, 6679, 6740, 6744, 6745, 6723,
            6738, 6735, 6723, 6679, 6740, 6742, 6745, 6672, 6723, 6679, 6741, 6738, 6679, 6745, 6722, 6747, 6747, 4635,
            4620, 4634, 4614, 4613, 4636, 4637, 4608, 4614, 4615, 2442, 2458, 2443, 2460, 2460, 2455, 2442, 2448, 2435,
            2460, 1794, 1822, 1842, 1819, 1800, 1823, 1822, 1796, 1794, 1795, 1512, 1514, 1505, 1504, 1513, 3466, 3482,
            3465, 3462, 3468, 7470, 7468, 7473, 7482, 7467, 7485, 7466, 2286, 2275, 2284, 2277, 2295, 2275, 2277, 2279,
            2203, 2199, 2200, 2179, 2192, 2199, 2197, 2178, 2179, 2180, 2195, 2180, 1292, 1297, 1301, 1309, 1282, 1303,
            1302, 1309, 3413, 3415, 3398, 3446, 3451, 3420, 3412, 3421, 3346, 3415, 3402, 3409, 3415, 3394, 3398, 3419,
            3421, 3420, 3336, 3346, 1698, 1715, 1713, 1721, 1715, 1717, 1719, 1778, 1720, 1697, 1725, 1724, 1778, 1719,
            1706, 1713, 1719, 1698, 1702, 1723, 1725, 1724, 1768, 1778};

    // Decodes the entries from offset up to (not including) length with the given XOR key.
    private static String decode(int offset, int length, int key) {
        // The second argument is an end index, not a count: decode(49, 59, k) yields 10 chars from
        // entries 49 to 58. An end below the offset throws NegativeArraySizeException, and each
        // char is the entry XOR key cut to 16 bits.
        char[] result = new char[length - offset];
        for (int i = 0; i < length - offset; i++) {
            result[i] = (char) (encodedChars[offset + i] ^ key);
        }
        return new String(result);
    }

    public static JSONObject buildDeviceInfo(Context context2) {
        Context context = context2;
        // A null context is logged and returns null before any provider is called.
        if (context == null) {
            Logger2.i(decode(0, 13, 8610), decode(13, 49, 6711));
            return null;
        }
        try {
            JSONObject obj = new JSONObject();
            DeviceInfo2 di3 = DeviceInfo2.getInstance();
            String screenSize = di3.getScreenSize(context);
            String deviceId = DeviceInfoCache.loadDeviceId(context);
            // Screen size and device id are normalised so that null or empty becomes "", which
            // keeps their keys present. Later values are put as returned, and JSONObject.put with
            // null removes the key, so those keys may be absent.
            obj.put(decode(49, 59, 4713), TextUtils.isEmpty(screenSize) ? "" : screenSize);
            obj.put(decode(59, 69, 2553), TextUtils.isEmpty(deviceId) ? "" : deviceId);
            // Each switch number gates exactly one field; their meanings are held in
            // ControlManager, not here.
            if (ControlManager.getInstance().isEnabledWithLog(1014)) {
                obj.put(decode(69, 79, 1901), di3.getOsVersion(context));
            }
            if (ControlManager.getInstance().isEnabledWithLog(2009)) {
                obj.put(decode(79, 84, 1413), di3.getModelName(context));
            }
            obj.put(decode(84, 89, 3560), di3.getBrandName(context));
            obj.put(decode(89, 96, 7518), di3.getProductName(context));
            if (ControlManager.getInstance().isEnabledWithLog(1009)) {
                obj.put(decode(96, 104, 2178), di3.getLocaleName(context));
            }
            if (ControlManager.getInstance().isEnabledWithLog(2008)) {
                obj.put(decode(104, 116, 2294), di3.getManufacturerName(context));
            }
            obj.put(decode(116, 124, 1400), di3.getTimeZone(context));
            return obj;
        } catch (JSONException e) {
            String errorMsg = decode(144, 168, 1746) + e.getMessage();
            Logger2.i(decode(0, 13, 8610), errorMsg);
        } catch (Throwable th) {
            String errorMsg = decode(124, 144, 3378) + th.getMessage();
            Logger2.i(decode(0, 13, 8610), errorMsg);
        }
        return null;
    }
}
