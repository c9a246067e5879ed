/*
 * Collects device and network facts as strings: connection type, OS release, device model, network
 * operator, a country code and one system property read by reflection. The methods are static and
 * independent, so they can be called in any order. The service names, labels and reflection
 * targets come from decodeString, which XORs a slice of the shared encodedStrings table with a key
 * given at each call site.
 */
package com.huawei.hms.scankit.analytics;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

public class DeviceInfo2 {
    /**
     * Character codes for the class's string constants, stored back to back; each call site picks
     * its slice by start and end index and supplies the XOR key that turns it back into text.
     */
    private static short[] encodedStrings = {158, 146, 147, 147, 152, 158, 137, 148, 139, 148, 137, 132, 785, 783, 768, 783, 1620, 1612, 1611, 1610, 1601, 5111, 5095, 5006, 5104, 5088, 5095, 5102, 5090, 939, 959, 952, 945, 957, 6530, 6533, 6540, 6528, 6643, 6641, 6641, 6641, 806, 853, 483, 406, 3113, 3165, 1224, 1267, 1270, 1267, 1266, 1258, 1267, 498, 490, 493, 492, 487, 2725, 2730, 2720, 2742, 2731, 2733, 2720, 2794, 2731, 2743, 2794, 2711, 2749, 2743, 2736, 2721, 2729, 2708, 2742, 2731, 2740, 2721, 2742, 2736, 2733, 2721, 2743, 4036, 4038, 4055, 5765, 5784, 5849, 5781, 5762, 5790, 5787, 5779, 5849, 5761, 5778, 5765, 5764, 5790, 5784, 5785, 5849, 5778, 5786, 5762, 5790};

    /**
     * Labels the active connection with one of several decoded strings, or with the raw subtype
     * name. Wi-Fi is checked first, then anything other than mobile, and only mobile connections
     * go on to the telephony lookup.
     */
    public static String getNetworkType3(Context context) {
        String str;
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(decodeString(0, 12, 253))).getActiveNetworkInfo();
        // ConnectivityManager type 1 is Wi-Fi; that check comes before any telephony call, so
        // Wi-Fi never reaches the switch.
        if (activeNetworkInfo != null && activeNetworkInfo.getType() == 1) {
            return decodeString(12, 16, 870);
        }
        // No active network, or a type other than 0 (mobile), gets the fallback label.
        if (activeNetworkInfo == null || activeNetworkInfo.getType() != 0) {
            return decodeString(48, 55, 1181);
        }
        String subtypeName = activeNetworkInfo.getSubtypeName();
        // These are TelephonyManager network-type codes; 1, 2, 4, 7 and 11 (GPRS, EDGE, CDMA,
        // 1xRTT, iDEN) share one label, code 13 (LTE) has its own, and the rest of 3 to 15 share a
        // third.
        switch (((TelephonyManager) context.getSystemService(decodeString(16, 21, 1572))).getNetworkType()) {
            case 1:
            case 2:
            case 4:
            case 7:
            case 11:
                str = decodeString(44, 46, 465);
                break;
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 12:
            case 14:
            case 15:
                str = decodeString(46, 48, 3098);
                break;
            case 13:
                str = decodeString(42, 44, 786);
                break;
            default:
                // For an unlisted code, a subtype name matching any of three decoded names
                // case-insensitively gets the same label as the 3-to-15 group; any other name is
                // returned unchanged.
                if (!subtypeName.equalsIgnoreCase(decodeString(21, 29, 5027)) && !subtypeName.equalsIgnoreCase(decodeString(29, 34, 1020)) && !subtypeName.equalsIgnoreCase(decodeString(34, 42, 6593))) {
                    str = subtypeName;
                    break;
                } else {
                    str = decodeString(46, 48, 3098);
                    break;
                }
        }
        return str;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getNetworkOperator3(Context context) {
        return ((TelephonyManager) context.getSystemService(decodeString(55, 60, 386))).getNetworkOperator();
    }

    public static String getCountry(Context context, boolean z) {
        return new CountryCodeResolver2(context, z).getCountryCode();
    }

    public static String getEmptyValue() {
        return "";
    }

    /**
     * Loads a class by name, finds its one-String-argument method and calls it with a fixed key,
     * passing the Class object as the receiver. A missing class or method returns null; any other
     * exception leaves the starting "" in place.
     */
    public static String readSystemProperty() {
        String str = "";
        try {
            Class<?> cls = Class.forName(decodeString(60, 87, 2756));
            str = (String) cls.getDeclaredMethod(decodeString(87, 90, 4003), new Class[]{String.class}).invoke(cls, new Object[]{decodeString(90, 111, 5879)});
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            return null;
        } catch (Exception e2) {
        }
        return str;
    }

    /**
     * Builds a string of i2 - i characters, each being encodedStrings[i + n] XOR the key; for
     * example, the slice (0, 12) gives a 12-character string.
     */
    private static String decodeString(int i, int i2, int knuth) {
        char[] cArr = new char[(i2 - i)];
        for (int i3 = 0; i3 < i2 - i; i3++) {
            cArr[i3] = (char) (encodedStrings[i + i3] ^ knuth);
        }
        return new String(cArr);
    }
}
