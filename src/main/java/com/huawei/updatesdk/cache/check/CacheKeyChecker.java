/*
 * Checks whether a string property fetched through DeviceInfo2 equals one fixed expected value,
 * and logs the value each time it reads. A static cachedValue lets later calls return early
 * without reading once a match has been seen.
 */
package com.huawei.updatesdk.cache.check;

import android.text.TextUtils;

import com.huawei.updatesdk.core.base.AppLog;

public class CacheKeyChecker {

    /**
     * Last value read. It starts empty, so it can't match the eight-character expected value and
     * the first call always reads. Any later read overwrites it, whatever the result.
     */
    private static String cachedValue = "";

    private static short[] stringTable = {(short)7586, (short)7552, (short)7565, (short)7614, (short)7560, (short)7581, (short)7562, (short)7553, (short)302, (short)307, (short)370, (short)298, (short)313, (short)306, (short)312, (short)307, (short)302, (short)370, (short)305, (short)317, (short)302, (short)311, (short)313, (short)296, (short)370, (short)296, (short)293, (short)300, (short)313, (short)707, (short)744, (short)745, (short)748, (short)740, (short)754, (short)741, (short)750, (short)672, (short)759, (short)737, (short)756, (short)739, (short)744, (short)672, (short)752, (short)754, (short)751, (short)752, (short)741, (short)754, (short)756, (short)761, (short)672, (short)758, (short)737, (short)748, (short)757, (short)741, (short)672, (short)745, (short)755, (short)672, (short)9215, (short)9165, (short)9161, (short)9178, (short)9196, (short)9165, (short)9182, (short)9153, (short)9163, (short)9165, (short)9213, (short)9180, (short)9153, (short)9156};
    /**
     * Same XOR slice decoder as the other classes: entries from start up to but not including end,
     * each XORed with the key.
     */
    private static String decode(int start, int end, int xor) {
      char[] decodeData = new char[end - start];
      for (int i = 0; i < end - start; i++) {
        decodeData[i] = (char) (stringTable[start + i] ^ xor);
      }
      return new String(decodeData);
    }

    /**
     * @return 读取值与预期值一致时返回true，否则返回false
     */
    public static boolean isValid() {
        // 缓存值已与预期值一致时直接返回，否则重新读取并更新缓存
        if (decode(0, 8, 7657).equals(cachedValue)) {
            return true;
        }

        // Falls back to an empty default. Storing the result means a matching value lets later
        // calls return at the top without reading again.
        String now = DeviceInfo2.getStringProperty(decode(8, 29, 348), "");
        cachedValue = now;
        String info = decode(29, 62, 640) + cachedValue;
        AppLog.info(decode(62, 76, 9128), info);
        // An empty read counts as a mismatch. A non-matching value stays cached, so the next call
        // reads again.
        if (TextUtils.isEmpty(now)) {
            return false;
        }
        return decode(0, 8, 7657).equals(now);
    }

}
