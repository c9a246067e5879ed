/*
 * Answers questions about the device's current connection through the system ConnectivityManager:
 * a network-type label and its numeric code, a lowercase type/subtype name, a transport label,
 * whether it is connected or on Wi-Fi, and whether the active link has an IPv6 address. Every
 * query first gets the manager through getConnectivityManager, which yields null when there is no
 * app context or a permission is missing. The type and name queries also require isStatsEnabled.
 * getNetworkType and getNetworkName share CallRateLimiter under their own keys and, while limited,
 * return the last value held in a static field instead of querying again. All text constants are
 * built at runtime by decodeString from the short table.
 */
package cn.jiguang.device;

import cn.jiguang.api.JCoreManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.List;

import cn.jiguang.log.Logger2;

public class NetworkUtils2 {

    /**
     * Last result of getNetworkType, overwritten on every call that is not rate-limited and
     * returned unchanged while the limiter blocks; starts empty.
     */
    public static String lastNetworkType = "";
    /**
     * Last lowercase name from getNetworkName; it changes only when a name was built, so the paths
     * that return the default name leave it as it was.
     */
    private static String lastNetworkName = "";
    /**
     * Character table for decodeString; each constant is a slice of this array XOR-ed with its own
     * key, so the index ranges and keys in the calls must stay paired with these values.
     */
    private static short[] encodedChars = new short[]{1259, 1269, 1274, 1269, 5805, 5880, 8331, 8415, 1730, 1681, 7647, 7565, 9940, 9983, 9966, 9965, 9973, 9960, 9969, 9935, 9966, 9971, 9974, 9961, 4667, 4640, 4645, 4640, 4641, 4665, 4640, 9311, 9309, 9292, 9339, 9293, 9290, 9290, 9309, 9302, 9292, 9334, 9309, 9292, 9324, 9281, 9288, 9309, 3864, 3846, 3849, 3846, 408, 410, 395, 444, 394, 397, 397, 410, 401, 395, 433, 410, 395, 427, 390, 399, 410, 479, 413, 390, 479, 414, 399, 406, 479, 395, 390, 399, 410, 450, 6584, 6586, 6571, 6556, 6570, 6573, 6573, 6586, 6577, 6571, 6545, 6586, 6571, 6539, 6566, 6575, 6586, 6655, 6585, 6590, 6582, 6579, 6586, 6587, 6643, 6655, 7622, 7620, 7637, 7663, 7620, 7637, 7638, 7630, 7635, 7626, 7650, 7629, 7616, 7634, 7634, 7553, 7631, 7620, 7637, 7638, 7630, 7635, 7626, 7669, 7640, 7633, 7620, 7579, 4541, 4502, 4487, 4484, 4508, 4481, 4504, 4518, 4487, 4506, 4511, 4480, 1467, 1512, 7552, 7636, 3734, 3779, 6573, 6582, 6579, 6582, 6583, 6575, 6582, 5309, 5359, 9295, 9316, 9333, 9334, 9326, 9331, 9322, 9300, 9333, 9320, 9325, 9330, 2140, 2119, 2114, 2119, 2118, 2142, 2119, 2589, 2591, 2574, 2612, 2591, 2574, 2573, 2581, 2568, 2577, 2606, 2563, 2570, 2591, 9068, 4672, 4674, 4691, 4713, 4674, 4691, 4688, 4680, 4693, 4684, 4723, 4702, 4695, 4674, 4615, 4673, 4686, 4681, 4678, 4683, 4615, 4681, 4674, 4691, 4688, 4680, 4693, 4684, 4723, 4702, 4695, 4674, 4637, 4615, 6899, 6897, 6880, 6874, 6897, 6880, 6883, 6907, 6886, 6911, 6848, 6893, 6884, 6897, 6836, 6898, 6901, 6909, 6904, 6897, 6896, 6840, 6836, 5242, 5247, 5240, 5245, 5190, 5220, 5241, 5222, 5235, 5220, 5218, 5247, 5235, 5221, 5174, 5163, 2831, 2826, 2829, 2824, 2850, 2823, 2823, 2833, 2822, 2832, 2832, 2822, 2832, 2883, 2910, 9100, 9099, 9088, 9105, 9124, 9089, 9089, 9111, 9088, 9110, 9110, 9157, 9176, 1282, 1304, 1355, 1304, 1310, 1307, 1307, 1284, 1305, 1311, 1355, 1282, 1307, 1309, 1373, 1355, 1366, 2582, 2570, 2576, 2573, 2581, 2563, 2560, 2574, 2567, 2626, 2655, 757, 740, 760, 757, 738, 766, 757, 740, 2601, 2615, 2616, 2615, 2430, 2424, 2417, 2417, 2408, 2417, 2428, 2415, 5593, 5590, 5596, 5578, 5591, 5585, 5596, 5526, 5576, 5597, 5578, 5589, 5585, 5579, 5579, 5585, 5591, 5590, 5526, 5625, 5627, 5627, 5629, 5611, 5611, 5607, 5622, 5629, 5612, 5615, 5623, 5610, 5619, 5607, 5611, 5612, 5625, 5612, 5629, 9673, 9669, 9668, 9668, 9679, 9673, 9694, 9667, 9692, 9667, 9694, 9683};

    /**
     * Builds a string from encodedChars[start, end) by XOR-ing each element with key and narrowing
     * it to char; end below start or beyond the array makes the allocation or the indexing fail.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];

        for (int index = 0; index < end - start; ++index) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }

        return new String(chars);
    }

    /**
     * Turns a type label into a code from 1 to 5 by comparing it with five decoded labels in
     * order; null, empty or unmatched input gives 0.
     */
    private static int networkTypeCode(String networkType) {
        if (!TextUtils.isEmpty(networkType)) {
            // Only this first comparison ignores case; the other four need an exact match.
            if (decodeString(0, 4, 1180).equalsIgnoreCase(networkType)) {
                return 1;
            }

            if (decodeString(4, 6, 5791).equals(networkType)) {
                return 2;
            }

            if (decodeString(6, 8, 8376).equals(networkType)) {
                return 3;
            }

            if (decodeString(8, 10, 1782).equals(networkType)) {
                return 4;
            }

            if (decodeString(10, 12, 7658).equals(networkType)) {
                return 5;
            }
        }

        return 0;
    }

    /**
     * Returns a label for the active network: the decoded default when stats are off or no manager
     * is available, the cached label while the limiter blocks the key, otherwise a Wi-Fi label, a
     * mobile generation from the subtype, or the NetworkType.getNetworkClass value when the result
     * is still empty or the default.
     */
    public static String getNetworkType(Context context) {
        String TAG = decodeString(12, 24, 9882);
        boolean statsEnabled = isStatsEnabled();
        String defaultNetworkType = decodeString(24, 31, 4686);
        if (!statsEnabled) {
            return defaultNetworkType;
        }
        ConnectivityManager cm = getConnectivityManager();
        if (cm == null) {
            return defaultNetworkType;
        }
        String cacheKey = decodeString(31, 48, 9272);
        // Uses the limiter's default one-hour window: the first call with this key is recorded and
        // goes ahead, and calls within 3600000 ms after it return lastNetworkType without touching
        // the manager.
        if (cn.jiguang.device.CallRateLimiter.isRateLimited(cacheKey)) {
            return lastNetworkType;
        }
        String networkType = defaultNetworkType;
        try {
            NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    networkType = decodeString(48, 52, 3951);
                } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    networkType = getMobileGeneration(activeNetworkInfo.getSubtype());
                }
            }
            Logger2.info(TAG, decodeString(52, 82, 511) + networkType);
        } catch (Throwable e) {
            // A failure is only logged; networkType keeps the default and so goes to the
            // NetworkType fallback below.
            Logger2.warn(TAG, decodeString(82, 108, 6623) + e.getMessage());
        }
        // Other connection types, such as Ethernet, leave the default in place, so the fallback
        // resolves them too.
        if (TextUtils.isEmpty(networkType) || TextUtils.equals(networkType, defaultNetworkType)) {
            networkType = NetworkType.getNetworkClass(context);
        }
        // Stored before returning so that rate-limited calls inside the window get this same
        // value.
        lastNetworkType = networkType;
        return networkType;
    }

    /**
     * TYPE_WIFI is 1, which selects the Wi-Fi transport branch of the capabilities switch in
     * isConnectedTo.
     */
    public static boolean isWifi() {
        return isConnectedTo(ConnectivityManager.TYPE_WIFI);
    }

    /**
     * On API 23+ it trusts NetworkCapabilities only when the network has both the internet and
     * validated capabilities and, for type 0 or 1, the matching cellular or Wi-Fi transport. Every
     * other outcome, and all older releases, falls back to the NetworkInfo check in the overload
     * below. Any other type is accepted as soon as the network is validated.
     */
    private static boolean isConnectedTo(int type) {
        ConnectivityManager cm = getConnectivityManager();
        if (cm == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network network = cm.getActiveNetwork();
            if (network == null) {
                return isConnectedTo(cm, type);
            } else {
                NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
                if (capabilities == null) {
                    return isConnectedTo(cm, type);
                } else {
                    boolean hasInternet = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
                    boolean validated = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
                    if (hasInternet && validated) {
                        switch (type) {
                            case 0:
                                // A validated network without the cellular transport still gets a
                                // second chance through the NetworkInfo check.
                                return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || isConnectedTo(cm, type);
                            case 1:
                                return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || isConnectedTo(cm, type);
                            default:
                                return true;
                        }
                    } else {
                        return isConnectedTo(cm, type);
                    }
                }
            }
        } else {
            return isConnectedTo(cm, type);
        }
    }

    // A type of 10000 accepts any connection, 0 accepts any mobile type
    private static boolean isConnectedTo(ConnectivityManager cm, int type) {
        // getActiveNetworkInfo is used here on every release, so on API 23+ it is reached only
        // after the capabilities check did not confirm the type.
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            if (10000 == type) {
                return true;
            } else {
                int activeType = activeNetworkInfo.getType();
                if (type == 0) {
                    return isMobileType(activeType);
                } else {
                    // Any other type must equal the active type exactly; for example 1 matches
                    // only TYPE_WIFI.
                    return activeType == type;
                }
            }
        } else {
            return false;
        }
    }

    /**
     * Chains getNetworkType into networkTypeCode, so the same caching, permission and stats
     * conditions apply; a disabled or unmatched result yields 0.
     */
    public static int getNetworkTypeCode(Context context) {
        String networkType = getNetworkType(context);
        return networkTypeCode(networkType);
    }

    /**
     * 10000 matches neither case of the capabilities switch nor the type-0 test, so it reaches the
     * accept-any branches in both isConnectedTo methods.
     */
    public static boolean isConnected() {
        return isConnectedTo(10000);
    }

    /**
     * WiMAX is counted with the cellular variants, so a request for type 0 treats a WiMAX link as
     * mobile.
     */
    private static boolean isMobileType(int type) {
        return type == ConnectivityManager.TYPE_MOBILE ||
                type == ConnectivityManager.TYPE_MOBILE_DUN ||
                type == ConnectivityManager.TYPE_MOBILE_HIPRI ||
                type == ConnectivityManager.TYPE_MOBILE_MMS ||
                type == ConnectivityManager.TYPE_WIMAX ||
                type == ConnectivityManager.TYPE_MOBILE_SUPL;
    }

    /**
     * Maps a NetworkInfo subtype to one of three decoded generation labels, plus a separate label
     * for subtype 20 and a decoded fallback for unlisted values. For example subtype 13 returns
     * newest, 17 returns middle, and 0 or any negative value reaches the fallback from slice 154
     * to 161.
     */
    private static String getMobileGeneration(int subtype) {
        String message = decodeString(108, 136, 7585) + subtype;
        Logger2.verbose(decodeString(136, 148, 4595), message);
        String newest = decodeString(148, 150, 1423);
        String middle = decodeString(150, 152, 7603);
        String oldest = decodeString(152, 154, 3748);

        switch (subtype) {
            case 1:
            case 2:
            case 4:
            case 7:
            case 11:
                return oldest;
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 12:
            case 14:
            case 15:
                return middle;
            case 13:
                return newest;
            default:
                // Values above 15 are checked in this nested switch; the result is the same as
                // listing them in the outer one.
                switch (subtype) {
                    case 16:
                        return oldest;
                    case 17:
                        return middle;
                    case 18:
                    case 19:
                        return newest;
                    case 20:
                        return decodeString(161, 163, 5256);
                    default:
                        return decodeString(154, 161, 6616);
                }
        }
    }

    /**
     * Returns the active network's type name in lowercase, joined with its subtype name when that
     * is not blank. Disabled stats or a missing manager give an empty string, while a null
     * NetworkInfo or an exception gives the decoded default name.
     */
    public static String getNetworkName(Context context) {
        String tag = decodeString(163, 175, 9217);
        String defaultName = decodeString(175, 182, 2089);
        if (!isStatsEnabled()) {
            return "";
        }
        ConnectivityManager cm = getConnectivityManager();
        if (cm == null) {
            return "";
        }
        String cacheKey = decodeString(182, 196, 2682);
        // Ten-minute window: a first call at 0 ms goes ahead, one at 300000 ms returns
        // lastNetworkName, and one at 700000 ms queries again because elapsed time is measured
        // from the last allowed call.
        if (cn.jiguang.device.CallRateLimiter.isRateLimited(cacheKey, 600000L)) {
            return lastNetworkName;
        }
        try {
            NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
            if (activeNetworkInfo == null) {
                // Returned directly, so lastNetworkName keeps its previous value on this path.
                return defaultName;
            }
            String typeName = activeNetworkInfo.getTypeName();
            String subtypeName = activeNetworkInfo.getSubtypeName();
            if (typeName == null) {
                // A null type name drops the subtype, even when one is present.
                typeName = defaultName;
            } else if (!StringUtils2.isBlank(subtypeName)) {
                typeName = typeName + decodeString(196, 197, 9024) + subtypeName;
            }
            // toLowerCase uses the default locale.
            lastNetworkName = typeName.toLowerCase();
        } catch (Throwable e) {
            Logger2.warn(tag, decodeString(231, 254, 6804) + e.getMessage());
            return defaultName;
        }
        // Reached only after lastNetworkName was just updated, so the logged value is the one
        // being returned.
        Logger2.info(tag, decodeString(197, 231, 4647) + lastNetworkName);
        return lastNetworkName;
    }

    /**
     * True only on API 23+ when the active network's LinkProperties contain at least one
     * Inet6Address; older releases, a missing manager, null properties, no such address or any
     * Throwable all give false.
     */
    public static boolean hasIpv6Address() {
        try {
            ConnectivityManager cm = getConnectivityManager();
            if (cm == null) {
                return false;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                LinkProperties linkProperties = cm.getLinkProperties(cm.getActiveNetwork());
                new StringBuilder().append(decodeString(254, 270, 5142)).append(linkProperties);
                if (linkProperties != null) {

                    List<LinkAddress> linkAddresses = linkProperties.getLinkAddresses();
                    new StringBuilder().append(decodeString(270, 285, 2915)).append(linkAddresses);

                    for (LinkAddress linkAddress : linkAddresses) {
                        InetAddress address = linkAddress.getAddress();
                        new StringBuilder().append(decodeString(285, 298, 9189)).append(address);
                        if (address instanceof Inet6Address) {
                            new StringBuilder().append(decodeString(298, 315, 1387)).append(address);
                            // Stops at the first IPv6 address found; the order of the remaining
                            // addresses does not matter.
                            return true;
                        }
                    }
                }
            }
        } catch (Throwable e) {
            new StringBuilder().append(decodeString(315, 326, 2658)).append(e);
        }

        return false;
    }

    /**
     * Returns one decoded label for the active transport, or null when the manager, the active
     * network or its capabilities are missing, or when no transport matched.
     */
    public static String getTransportName() {
        ConnectivityManager cm = getConnectivityManager();
        if (cm == null) {
            return null;
        }
        boolean ethernet = false;
        // Starts true so that before API 23 a TYPE_MOBILE network, which only clears wifi, still
        // ends up cellular.
        boolean cellular = true;
        boolean wifi;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network network = cm.getActiveNetwork();
            if (network == null) {
                return null;
            }
            NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
            if (capabilities == null) {
                return null;
            }
            ethernet = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET);
            wifi = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
            cellular = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
        } else {
            NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
            if (activeNetworkInfo == null) {
                return null;
            }
            int type = activeNetworkInfo.getType();
            if (type == ConnectivityManager.TYPE_MOBILE) {
                wifi = false;
            } else {
                wifi = type == ConnectivityManager.TYPE_WIFI;
                ethernet = type == ConnectivityManager.TYPE_ETHERNET;
                cellular = false;
            }
        }
        // Checked in the order ethernet, Wi-Fi, cellular, so a network that reports several
        // transports gets the first of these.
        if (ethernet) {
            return decodeString(326, 334, 656);
        }
        if (wifi) {
            return decodeString(334, 338, 2654);
        }
        if (cellular) {
            return decodeString(338, 346, 2333);
        }
        return null;
    }

    /**
     * Returns null when JCoreManager has no app context or the decoded permission is not granted;
     * each caller treats null as having no connection information.
     */
    private static ConnectivityManager getConnectivityManager() {
        Context context = JCoreManager.getAppContext(null);
        if (context == null) {
            return null;
        } else {
            boolean granted = PermissionChecker.isPermissionGranted(context, decodeString(346, 385, 5560));
            if (!granted) {
                return null;
            } else {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(decodeString(385, 397, 9642));
                return cm;
            }
        }
    }

    /**
     * Gates getNetworkType and getNetworkName through ControlManager with code 1504; when it
     * returns false they never reach the manager.
     */
    private static boolean isStatsEnabled() {
        return cn.jiguang.control.ControlManager.getInstance().isEnabledWithLog(1504);
    }
}
