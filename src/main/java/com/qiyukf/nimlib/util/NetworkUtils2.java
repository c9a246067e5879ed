/*
 * Answers connectivity questions for an Android Context: the active network's type, whether it is
 * available or connected, a coarse generation class and its label, descriptive names, carrier
 * details, and a MOBILE/WIFI/NONE state. Most queries go through getActiveNetworkInfo2, which
 * returns null when the permission check fails or anything throws, and each caller maps that null
 * to -1, 0, false or "". From a version cutoff onward, the code uses Network and
 * NetworkCapabilities instead of NetworkInfo. Service names, permission names, log tags and
 * messages come from decode, which XORs fixed slices of the shared ENCODED_DATA table.
 */
package com.qiyukf.nimlib.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.network.state.NetworkState;

import androidx.annotation.Nullable;

public final class NetworkUtils2 {
    /**
     * Each decode call site owns a fixed half-open index range and key, so inserting or removing
     * entries shifts every slice after the edit point and corrupts those strings.
     */
    private static short[] ENCODED_DATA = {11045, 11049, 11048, 11058, 11043, 11048, 11058, 11132, 11113, 11113, 11058, 11043, 11050, 11043, 11062, 11054, 11049, 11048, 11071, 11113, 11045, 11047, 11060, 11060, 11055, 11043, 11060, 11061, 11113, 11062, 11060, 11043, 11040, 11043, 11060, 11047, 11062, 11048, 7075, 7087, 7086, 7086, 7077, 7075, 7092, 7081, 7094, 7081, 7092, 7097, 3321, 3282, 3267, 3264, 3288, 3269, 3292, 3298, 3267, 3294, 3291, 7623, 7645, 7648, 7627, 7642, 7641, 7617, 7644, 7621, 7661, 7617, 7616, 7616, 7627, 7629, 7642, 7627, 7626, 7566, 7627, 7644, 7644, 7617, 7644, 7566, 3709, 3697, 3696, 3696, 3707, 3709, 3690, 3703, 3688, 3703, 3690, 3687, 3205, 3229, 3226, 3227, 3216, 4710, 4637, 1751, 5266, 1401, 1292, 7986, 8006, 3112, 3163, 7266, 7184, 92, 66, 77, 66, 3865, 3842, 3847, 3842, 3843, 3867, 3842, 8187, 8180, 8190, 8168, 8181, 8179, 8190, 8116, 8170, 8191, 8168, 8183, 8179, 8169, 8169, 8179, 8181, 8180, 8116, 8136, 8159, 8155, 8158, 8133, 8138, 8146, 8149, 8148, 8159, 8133, 8137, 8142, 8155, 8142, 8159, 14, 37, 52, 55, 47, 50, 43, 21, 52, 41, 44, 7919, 7917, 7932, 7899, 7905, 7909, 7879, 7928, 7917, 7930, 7913, 7932, 7911, 7930, 7848, 7935, 7905, 7932, 7904, 7911, 7933, 7932, 7848, 7928, 7917, 7930, 7909, 7905, 7931, 7931, 7905, 7911, 7910, 7848, 7932, 7911, 7848, 7898, 7885, 7881, 7884, 7895, 7896, 7872, 7879, 7878, 7885, 7895, 7899, 7900, 7881, 7900, 7885, 1153, 1177, 1182, 1183, 1172, 9748, 9755, 9745, 9735, 9754, 9756, 9745, 9819, 9733, 9744, 9735, 9752, 9756, 9734, 9734, 9756, 9754, 9755, 9819, 9767, 9776, 9780, 9777, 9770, 9765, 9789, 9786, 9787, 9776, 9770, 9766, 9761, 9780, 9761, 9776, 2038, 2013, 1996, 1999, 2007, 1994, 2003, 2029, 1996, 2001, 2004, 3792, 3794, 3779, 3833, 3794, 3779, 3776, 3800, 3781, 3804, 3832, 3783, 3794, 3781, 3798, 3779, 3800, 3781, 3833, 3798, 3802, 3794, 3735, 3776, 3806, 3779, 3807, 3800, 3778, 3779, 3735, 3783, 3794, 3781, 3802, 3806, 3780, 3780, 3806, 3800, 3801, 3735, 3779, 3800, 3735, 3813, 3826, 3830, 3827, 3816, 3815, 3839, 3832, 3833, 3826, 3816, 3812, 3811, 3830, 3811, 3826, 6485, 6477, 6474, 6475, 6464, 9436, 9463, 9446, 9445, 9469, 9440, 9465, 9415, 9446, 9467, 9470, 2622, 2610, 2611, 2611, 2616, 2622, 2601, 2612, 2603, 2612, 2601, 2596, 5649, 5651, 5634, 5688, 5651, 5634, 5665, 5657, 5636, 5661, 5669, 5634, 5655, 5634, 5651, 5718, 5651, 5646, 5653, 5651, 5638, 5634, 5663, 5657, 5656, 9851, 9849, 9832, 9810, 9849, 9832, 9803, 9843, 9838, 9847, 9807, 9832, 9853, 9832, 9849, 9788, 9838, 9849, 9839, 9833, 9840, 9832, 9788, 9761, 9788, 7460, 7464, 7465, 7465, 7458, 7460, 7475, 7470, 7473, 7470, 7475, 7486, 6693, 6670, 6687, 6684, 6660, 6681, 6656, 6718, 6687, 6658, 6663, 8335, 8341, 8361, 8328, 8330, 8335, 8328, 8323, 8390, 8323, 8350, 8325, 8323, 8342, 8338, 8335, 8329, 8328, 2775, 2776, 2770, 2756, 2777, 2783, 2770, 2712, 2758, 2771, 2756, 2779, 2783, 2757, 2757, 2783, 2777, 2776, 2712, 2807, 2805, 2805, 2803, 2789, 2789, 2793, 2808, 2803, 2786, 2785, 2809, 2788, 2813, 2793, 2789, 2786, 2807, 2786, 2803, 6952, 6915, 6930, 6929, 6921, 6932, 6925, 6963, 6930, 6927, 6922, 4662, 4648, 4661, 4649, 4654, 4660, 4661, 4705, 4657, 4644, 4659, 4652, 4648, 4658, 4658, 4648, 4654, 4655, 4705, 4661, 4654, 4705, 4608, 4610, 4610, 4612, 4626, 4626, 4638, 4623, 4612, 4629, 4630, 4622, 4627, 4618, 4638, 4626, 4629, 4608, 4629, 4612};

    /**
     * Parsed once, when the class is initialised, from the slice [0, 38).
     */
    private static final Uri uri = Uri.parse(decode(0, 38, 11078));

    /**
     * Returns the raw NetworkInfo type constant, or -1 when there is no active network, the
     * permission is denied or the lookup failed.
     */
    public static int getNetworkType(Context context) {
        NetworkInfo mNet = NetworkUtils2.getActiveNetworkInfo2(context);

        if (mNet == null) {
            return -1;
        } else {
            return mNet.getType();
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo mNet = NetworkUtils2.getActiveNetworkInfo2(context);
        // Uses isAvailable alone, so this can be true for a network that is possible but not yet
        // connected.
        return mNet != null && mNet.isAvailable();
    }

    public static boolean isNetworkConnected(Context context) {
        try {
            // Checking the permission first means a denied permission reports false without
            // calling the manager.
            if (!hasNetworkStatePermission(context)) {
                return false;
            }

            final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(decode(38, 50, 7104));
            // Up to API 28 the deprecated NetworkInfo connected flag decides. Later versions
            // require NET_CAPABILITY_VALIDATED, so a network whose internet access the system has
            // not verified reads as not connected.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                return (networkInfo != null && networkInfo.isConnected());
            } else {
                Network activeNetwork = cm.getActiveNetwork();
                if (activeNetwork == null) {
                    return false;
                }
                NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(activeNetwork);

                // Null capabilities fall through to the final return false.
                if (networkCapabilities != null) {
                    return networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
                }
            }
        } catch (Exception e) {
            // Any exception is logged with its cause, and the method then returns false.
            LogFacade.debugWithCause(decode(50, 61, 3255), decode(61, 86, 7598), e);
        }
        return false;
    }

    @Nullable
    public static NetworkInfo getActiveNetworkInfo2(Context context) {
        NetworkInfo networkInfo = null;
        try {
            ConnectivityManager connectService = (ConnectivityManager) context.getApplicationContext()
                    .getSystemService(decode(86, 98, 3614));

            if (!hasNetworkStatePermission(context)) {
                return null;
            }

            networkInfo = connectService.getActiveNetworkInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return networkInfo;
    }

    public static boolean is2G(Context context) {
        // True only for class 1 of getNetworkClass; is3G likewise tests class 2.
        return NetworkUtils2.getNetworkClass(context) == 1;
    }

    public static boolean is3G(Context context) {
        return NetworkUtils2.getNetworkClass(context) == 2;
    }

    public static boolean isWifi(Context context) {
        try {
            NetworkInfo mNet = NetworkUtils2.getActiveNetworkInfo2(context);
            // Type 1 is ConnectivityManager.TYPE_WIFI; any exception collapses to false.
            if (mNet != null && mNet.getType() == 1) {
                return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    public static String getNetworkDescription(Context context) {
        // Returns "" with no active network and the bare type name on wifi. Otherwise it builds
        // the type name, a decoded separator, the operator name only when a TelephonyManager is
        // returned, another separator, the subtype name and a decoded suffix.
        NetworkInfo networkInfo = NetworkUtils2.getActiveNetworkInfo2(context);
        if (networkInfo == null) {
            return "";
        } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return networkInfo.getTypeName();
        } else {
            StringBuilder networkInfo2 = new StringBuilder();
            TelephonyManager manager = (TelephonyManager) context.getSystemService(decode(98, 103, 3317));
            networkInfo2.append(networkInfo.getTypeName()).append(decode(103, 105, 4678));
            if (manager != null) {
                networkInfo2.append(manager.getNetworkOperatorName()).append(decode(105, 106, 1780));
            }

            networkInfo2.append(networkInfo.getSubtypeName()).append(decode(106, 107, 5327));
            return networkInfo2.toString();
        }
    }

    public static String getNetworkTypeName(Context context) {
        // Maps each class code to a decoded label: classes 1, 2, 3 and 4 use two-char slices,
        // class 10 a four-char slice, and class 0 and any other code share the seven-char slice
        // [119, 126).
        int networkClass = NetworkUtils2.getNetworkClass(context);
        if (networkClass == 1) {
            return decode(107, 109, 1355);
        } else if (networkClass == 2) {
            return decode(109, 111, 7937);
        } else if (networkClass == 3) {
            return decode(111, 113, 3100);
        } else if (networkClass == 4) {
            return decode(113, 115, 7255);
        } else if (networkClass == 10) {
            return decode(115, 119, 11);
        } else if (networkClass == 0) {
            return decode(119, 126, 3916);
        } else {
            return decode(119, 126, 3916);
        }
    }

    public static int getNetworkClass(Context context) {
        // Collapses the active network into a code: 0 for none or an unlisted type such as
        // ethernet, 10 for wifi, and for mobile a bucket chosen by the subtype.
        NetworkInfo mNet = NetworkUtils2.getActiveNetworkInfo2(context);

        if (mNet == null) {
            return 0;
        } else {
            // Type 0 is TYPE_MOBILE. Subtypes 1, 2, 4, 7, 11 and 16 give 1; 3, 5, 6, 8, 9, 10, 12,
            // 14, 15 and 17 give 2; 13 (NETWORK_TYPE_LTE) gives 3; and 20 (NETWORK_TYPE_NR) gives
            // 4.
            if (mNet.getType() == 0) {
                switch (mNet.getSubtype()) {
                    case 1:
                    case 2:
                    case 4:
                    case 7:
                    case 11:
                    case 16:
                        return 1;
                    case 3:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                    case 12:
                    case 14:
                    case 15:
                    case 17:
                        return 2;
                    case 13:
                        return 3;
                    // Subtype 19 and any unlisted subtype, for example 18, give 0. A default label
                    // in the middle of a switch does not change which case matches.
                    case 19:
                    default:
                        return 0;
                    case 20:
                        return 4;
                }
            } else if (mNet.getType() == 1) {
                return 10;
            } else {
                return 0;
            }
        }
    }

    public static String getSimOperator(Context context) {
        // Returns "" for a null context, a denied decoded permission (logged), a null manager or
        // any exception; otherwise it returns the manager's SIM operator value.
        if (context == null) {
            return "";
        }
        if (!PermissionUtils.hasPermission(context, decode(126, 161, 8090))) {
            LogFacade.debug(decode(161, 172, 64), decode(172, 225, 7816));
            return "";
        }

        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(decode(225, 230, 1265));
            if (manager != null) {
                return manager.getSimOperator();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getNetworkOperatorName(Context context) {
        // Same guard order and "" fallbacks as getSimOperator, but it returns the network
        // operator's display name.
        if (context == null) {
            return "";
        }
        if (!PermissionUtils.hasPermission(context, decode(230, 265, 9845))) {
            LogFacade.debug(decode(265, 276, 1976), decode(276, 337, 3767));
            return "";
        }

        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(decode(337, 342, 6437));
            if (manager != null) {
                return manager.getNetworkOperatorName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static NetworkState getNetworkState(Context context) {
        String tag = decode(342, 353, 9362);
        // CHECK_FAILED stays only if something throws before a state is assigned; whatever state
        // results is logged at info level before returning.
        NetworkState state = NetworkState.CHECK_FAILED;
        try {
            int sdkInt = Build.VERSION.SDK_INT;
            String connectivity = decode(353, 365, 2653);
            // Below API 23, each transport is checked by its own NetworkInfo. Mobile wins when
            // both report available, so wifi is reported only when mobile is unavailable.
            if (sdkInt < Build.VERSION_CODES.M) {
                ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(connectivity);
                NetworkInfo gNetworkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo wNetworkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (gNetworkInfo != null && gNetworkInfo.isAvailable()) {
                    state = NetworkState.MOBILE;
                } else if (wNetworkInfo != null && wNetworkInfo.isAvailable()) {
                    state = NetworkState.WIFI;
                } else {
                    state = NetworkState.NONE;
                }
            } else {
                // mobile transport is checked first, wifi only when no mobile network is available
                boolean mobileAvailable = false;
                // A null context on API 23 and above skips both probes and yields NONE without
                // throwing.
                if (context != null) {
                    if (sdkInt < Build.VERSION_CODES.M) {
                        NetworkInfo gNetworkInfo = ((ConnectivityManager) context.getSystemService(connectivity))
                                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                        if (gNetworkInfo != null) {
                            mobileAvailable = gNetworkInfo.isAvailable();
                        }
                    } else {
                        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(connectivity);
                        // Only the default network is examined. For example, with wifi as the
                        // default and cellular also up, the cellular test fails, the wifi test
                        // passes, and the result is WIFI.
                        Network network = connMgr.getActiveNetwork();
                        if (network != null) {
                            NetworkCapabilities nc = connMgr.getNetworkCapabilities(network);
                            if (nc != null) {
                                mobileAvailable = nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
                            }
                        }
                    }
                }
                if (mobileAvailable) {
                    state = NetworkState.MOBILE;
                } else {
                    boolean wifiAvailable = false;
                    if (context != null) {
                        if (sdkInt < Build.VERSION_CODES.M) {
                            NetworkInfo wNetworkInfo = ((ConnectivityManager) context.getSystemService(connectivity))
                                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                            if (wNetworkInfo != null) {
                                wifiAvailable = wNetworkInfo.isAvailable();
                            }
                        } else {
                            ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(connectivity);
                            Network network = connMgr.getActiveNetwork();
                            if (network != null) {
                                NetworkCapabilities nc = connMgr.getNetworkCapabilities(network);
                                if (nc != null) {
                                    wifiAvailable = nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
                                }
                            }
                        }
                    }
                    if (wifiAvailable) {
                        state = NetworkState.WIFI;
                    } else {
                        state = NetworkState.NONE;
                    }
                }
            }
        } catch (Throwable e) {
            // Catches every Throwable; state keeps the last value assigned before the throw.
            LogFacade.debugWithCause(tag, decode(365, 390, 5750), e);
        }
        // Runs on both the normal and the failure path, so every call logs its result.
        LogFacade.info(tag, decode(390, 415, 9756).concat(String.valueOf(state)));
        return state;
    }

    /**
     * Applies the same validated-capability rule as isNetworkConnected, but does no permission
     * check, returns false for a null context, switches at API 23 instead of 28, and catches every
     * Throwable.
     */
    public static boolean isConnectedSafe(Context context) {
        if (context == null) {
            return false;
        }
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                ConnectivityManager connectivityMgr = (ConnectivityManager) context.getSystemService(decode(415, 427, 7495));
                NetworkInfo networkInfo = connectivityMgr.getActiveNetworkInfo();
                return networkInfo != null && networkInfo.isConnected();
            } else {
                ConnectivityManager connectivityManager =
                        (ConnectivityManager) context.getSystemService(decode(415, 427, 7495));
                Network network = connectivityManager.getActiveNetwork();
                if (network == null) {
                    return false;
                }
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                if (networkCapabilities != null) {
                    return networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
                } else {
                    return false;
                }
            }
        } catch (Throwable e) {
            LogFacade.debugWithCause(decode(427, 438, 6763), decode(438, 456, 8422), e);
        }
        return false;
    }

    private static boolean hasNetworkStatePermission(Context context) {
        // Checks against the app's own package name; a denial is logged and reported as false.
        PackageManager pm = context.getPackageManager();
        String packname = context.getApplicationInfo().packageName;
        if (PackageManager.PERMISSION_GRANTED == pm.checkPermission(decode(456, 495, 2742), packname)) {
            return true;
        }
        LogFacade.debug(decode(495, 506, 7014), decode(506, 548, 4673));
        return false;
    }

    // XOR-decodes a slice of ENCODED_DATA with the given key
    private static String decode(int i, int i1, int i2) {
        // The result has i1 - i chars. Each element is a sign-extended short XORed with the int
        // key, and the char cast keeps only the low 16 bits.
        char[] cs = new char[i1 - i];
        for (int i3 = 0; i3 < i1 - i; i3++) {
            cs[i3] = (char) (ENCODED_DATA[i + i3] ^ i2);
        }
        return new String(cs);
    }
}
