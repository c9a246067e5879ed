/*
 * Gathers a snapshot of the device and runtime into one text block: the current date-time,
 * manufacturer joined to model, OS release, build display string, available memory and a network
 * description. Each value goes into a LinkedHashMap under a key decoded from the static short
 * table. The map is then walked once, writing each key and value followed by the value of a system
 * property whose name is also decoded. A fixed trailer ends the block. The method relies on
 * NimClient.getAppContext() returning a usable context, both for the memory query and for the
 * network description.
 */
package com.qiyukf.unicorn.device;

import android.app.ActivityManager;
import android.os.Build;

import com.qiyukf.nimlib.NimClient;
import com.qiyukf.nimlib.util.NetworkUtils2;
import com.qiyukf.nimlib.util.TimeUtils;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class DeviceInfo2 {
    private static short[] obfuscatedChars = {4787, 4787, 4787, 4839, 4858, 4862, 4854, 4777, 4787, 6280, 8234, 8302,
            8303, 8316, 8291, 8297, 8303, 8240, 8234, 6156, 6147, 6153, 6175, 6146, 6148, 6153, 6231, 6221,
            7112, 7067, 7057, 7067, 7068, 7053, 7045, 7122, 7112, 1680, 1682, 1669, 1688, 1671, 1688, 1669, 1672,
            5772, 5772, 5772, 5772, 5854, 5837, 5825, 5782, 5772, 3077, 3086, 3103, 3100, 3076, 3097, 3072, 3153,
            3147, 2718, 2715, 2716, 2711, 2780, 2689, 2711, 2690, 2707, 2688, 2707, 2694, 2717, 2688,
            1085, 1085, 1085, 1085, 1085, 1085, 1085, 1085, 1085, 1085, 1085, 1085, 1085, 1085, 1085, 1085,
            1085, 1085, 1085, 1085, 1085, 1085, 1085, 1085};

    // XOR-decodes the slice [start, end) of the table
    private static String decodeString(int start, int end, int xorKey) {
        // The result has end - start chars, and each one is the table entry XORed with the key and
        // narrowed to 16 bits by the char cast; end below start would make the array size negative
        // and throw.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (obfuscatedChars[start + i] ^ xorKey);
        }
        return new String(chars);
    }

    public static String buildDeviceInfo() {
        Map<String, String> map = new LinkedHashMap<>();
        String time = TimeUtils.currentDateTime();
        map.put(decodeString(0, 9, 4755), time);
        // Manufacturer and model are joined by a one-char decoded separator from slice 9..10.
        String m = Build.MANUFACTURER + decodeString(9, 10, 6312) + Build.MODEL;
        map.put(decodeString(10, 19, 8202), m);
        String osVer = Build.VERSION.RELEASE;
        map.put(decodeString(19, 28, 6253), osVer);
        String build = Build.DISPLAY;
        map.put(decodeString(28, 37, 7144), build);
        // The service name is decoded at run time, and the returned object is cast straight to
        // ActivityManager with no null check before getMemoryInfo.
        ActivityManager activityManager = (ActivityManager) NimClient.getAppContext()
                .getSystemService(decodeString(37, 45, 1777));
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // availMem is the free memory in bytes as reported by the system, written as a plain
        // decimal number, for example 1073741824 for 1 GiB.
        String ram = String.valueOf(memoryInfo.availMem);
        map.put(decodeString(45, 54, 5804), ram);
        String ct = NetworkUtils2.getNetworkDescription(NimClient.getAppContext());
        map.put(decodeString(54, 63, 3179), ct);
        // The map is a LinkedHashMap, so iteration follows insertion order and the six entries
        // come out in the order they were put.
        Iterator it = map.entrySet().iterator();
        StringBuilder sb = new StringBuilder();
        while (true) {
            if (!it.hasNext()) {
                // When the entries run out, the block is closed with the property value, a 24-char
                // decoded trailer, and then the property value twice more; the property name is
                // decoded again on each use.
                return sb.append(System.getProperty(decodeString(63, 77, 2802)))
                        .append(decodeString(77, 101, 1024))
                        .append(System.getProperty(decodeString(63, 77, 2802)))
                        .append(System.getProperty(decodeString(63, 77, 2802)))
                        .toString();
            }
            Map.Entry entry = (Map.Entry) it.next();
            if (entry != null) {
                // Key and value are written back to back with nothing between them, and the
                // property value comes after each pair.
                sb.append((String) entry.getKey());
                sb.append((String) entry.getValue());
                sb.append(System.getProperty(decodeString(63, 77, 2802)));
            }
        }
    }

}
