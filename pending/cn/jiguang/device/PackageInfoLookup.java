/*
 * Looks up PackageInfo for the host app or for other packages, keeping static caches shared by
 * every caller. getPackageInfoWithService first tries a raw binder query built by reflection when
 * forced, or when control flag 1109 is on and the SDK level is 33 or higher. If that yields null,
 * it falls back to getPackageInfoSafe. getPackageInfoSafe cuts the package name at a delimiter and
 * sends host-package requests to the synchronized getPackageInfoFromManager, which keeps one
 * widened-flags result plus exact-flags fallbacks. Other packages are answered from a per-package
 * cache that only fills for names already present as keys.
 */
package cn.jiguang.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Process;
import android.text.TextUtils;
import android.util.Base64;

import cn.jiguang.control.ControlManager;
import cn.jiguang.log.Logger2;

import java.lang.reflect.Method;
import java.util.HashMap;

public class PackageInfoLookup {

    /**
     * Every literal string in this class is read from a slice of this table by decodeString,
     * addressed by start and end index, so inserting, removing or reordering entries shifts every
     * later slice.
     */
    private static short[] encodedStrings = {
            10776, 10772, 10774, 10837, 10771, 10766, 10778, 10764, 10782, 10770, 10837, 10771, 10764, 10770, 10783,
            8764, 8754, 8784, 8718, 8710, 8712, 8796, 8725, 8767, 8742, 8784, 8723, 8710, 8732, 8784, 8755, 8710, 8791, 8755, 8732, 8758, 8738, 8739, 8720, 8767, 8738, 8733, 8713, 
            1957, 1997, 1961, 1999, 1961, 1959, 1969, 1939, 1948, 1940, 1939, 1940, 
            7596, 7586, 7616, 7582, 7574, 7576, 7628, 7557, 7599, 7606, 7616, 7581, 7574, 7613, 7604, 7552, 7588, 7586, 7611, 7621, 7572, 7597, 7599, 7557, 7569, 7613, 7577, 7584, 7572, 7613, 7615, 7577, 7596, 7586, 7588, 7624, 
            5232, 5144, 5244, 5146, 5247, 5229, 5228, 5184, 5195, 5144, 5228, 5188, 5232, 5247, 5147, 5186, 5192, 5191, 5228, 5188, 5232, 5234, 5219, 5143, 
            3355, 3370, 3368, 3360, 3370, 3372, 3374, 3358, 3391, 3362, 3367, 3384, 
            4632, 4633, 4694, 4634, 4694, 4614, 4694, 4639, 4632, 4624, 4633, 4694, 4629, 4631, 4629, 4638, 4627, 4698, 4694, 4629, 4631, 4634, 4634, 4694, 4613, 4623, 4613, 4694, 4631, 4614, 4639, 
            158, 175, 173, 165, 175, 169, 171, 155, 186, 167, 162, 189, 
            3042, 2981, 3049, 2981, 3061, 2981, 3052, 3051, 3043, 3050, 2981, 3043, 3044, 3052, 3049, 3040, 3041, 2985, 2981, 3061, 2981, 3052, 3051, 3043, 3050, 2981, 3052, 3062, 2981, 3051, 3056, 3049, 3049, 
            6037, 6052, 6054, 6062, 6052, 6050, 6048, 6032, 6065, 6060, 6057, 6070, 
            2744, 2746, 2731, 2815, 2739, 2815, 2735, 2815, 2742, 2737, 2745, 2736, 2815, 2750, 2744, 2750, 2742, 2737, 2815, 2732, 2730, 2748, 2748, 2746, 2732, 2732, 2815, 2745, 2736, 2733, 2815, 2739, 2815, 2735, 2815, 2742, 2732, 2815, 2737, 2730, 2739, 2739, 2803, 2815, 2745, 2739, 2750, 2744, 2789, 2815, 
            3559, 3542, 3540, 3548, 3542, 3536, 3538, 3554, 3523, 3550, 3547, 3524, 
            1934, 1932, 1949, 1993, 1925, 1993, 1945, 1993, 1920, 1927, 1935, 1926, 1993, 1946, 1948, 1930, 1930, 1932, 1946, 1946, 1989, 1993, 1935, 1925, 1928, 1934, 2003, 1993, 
            8510, 8498, 8564, 8574, 8563, 8565, 8545, 8488, 8498, 
            1919, 1870, 1868, 1860, 1870, 1864, 1866, 1914, 1883, 1862, 1859, 1884, 
            8556, 8558, 8575, 8491, 8551, 8491, 8571, 8491, 8546, 8549, 8557, 8548, 8491, 8557, 8554, 8546, 8551, 8558, 8559, 8487, 8491, 8558, 8569, 8569, 8548, 8569, 8497, 8491, 
            5454, 5503, 5501, 5493, 5503, 5497, 5499, 5451, 5482, 5495, 5490, 5485, 
            7809, 7811, 7826, 7878, 7818, 7878, 7830, 7878, 7823, 7816, 7808, 7817, 7878, 7815, 7809, 7815, 7823, 7816, 
            5291, 5274, 5272, 5264, 5274, 5276, 5278, 5294, 5263, 5266, 5271, 5256, 
            4369, 4438, 4378, 4438, 4358, 4438, 4383, 4376, 4368, 4377, 4438, 4375, 4369, 4375, 4383, 4376, 4438, 4368, 4375, 4383, 4378, 4371, 4370, 4442, 4438, 4358, 4438, 4383, 4376, 4368, 4377, 4438, 4383, 4357, 4438, 4376, 4355, 4378, 4378, 
            4053, 4068, 4070, 4078, 4068, 4066, 4064, 4048, 4081, 4076, 4073, 4086, 
            7855, 7853, 7868, 7912, 7844, 7912, 7864, 7912, 7841, 7846, 7854, 7847, 7912, 7849, 7855, 7849, 7841, 7846, 7912, 7867, 7869, 7851, 7851, 7853, 7867, 7867, 7908, 7912, 7854, 7844, 7849, 7855, 7922, 7912, 
            8708, 8757, 8759, 8767, 8757, 8755, 8753, 8705, 8736, 8765, 8760, 8743, 
            7517, 7519, 7502, 7450, 7510, 7450, 7498, 7450, 7515, 7517, 7515, 7507, 7508, 7450, 7516, 7515, 7507, 7510, 7519, 7518, 7446, 7450, 7519, 7496, 7496, 7509, 7496, 7424, 7450, 
            1493, 1508, 1510, 1518, 1508, 1506, 1504, 1488, 1521, 1516, 1513, 1526, 
            491, 5287, 5285, 5300, 5344, 5296, 5344, 5289, 5294, 5286, 5295, 5344, 5288, 5281, 5299, 5344, 5296, 5344, 5294, 5281, 5293, 5285, 5356, 5344, 5295, 5298, 5289, 5287, 5289, 5294, 5370, 5344, 
            1619, 1631, 1553, 1562, 1544, 1605, 1631, 
            2255, 2243, 2181, 2191, 2178, 2180, 2265, 2243, 
            8002, 8000, 8017, 7941, 8017, 8013, 8012, 8023, 8001, 7941, 8021, 7941, 8012, 8011, 8003, 8010, 7941, 8007, 8028, 7941, 8008, 8000, 8008, 7944, 8006, 8004, 8006, 8013, 8000, 7945, 7941, 8021, 7941, 8011, 8004, 8008, 8000, 7967, 7941, 
            8477, 8465, 8513, 8536, 8543, 8535, 8542, 8459, 8465, 
            9031, 9029, 9044, 8960, 9044, 9032, 9033, 9042, 9028, 8960, 9040, 8960, 9033, 9038, 9030, 9039, 8960, 9026, 9049, 8960, 9043, 9049, 9043, 8960, 9025, 9040, 9033, 8972, 8960, 9040, 8960, 9038, 9025, 9037, 9029, 8986, 8960, 
            2892, 2894, 2892, 2887, 2890, 2831, 2907, 2887, 2886, 2909, 2891, 2831, 2911, 2831, 2886, 2881, 2889, 2880, 2819, 2831, 2911, 2831, 2881, 2894, 2882, 2890, 2837, 2831, 
            5706, 5704, 5721, 5645, 5725, 5645, 5700, 5699, 5707, 5698, 5645, 5707, 5708, 5700, 5697, 5704, 5705, 5633, 5645, 5704, 5727, 5727, 5698, 5727, 5655, 5645, 
            6468, 6470, 6487, 6403, 6487, 6475, 6474, 6481, 6471, 6403, 6483, 6403, 6474, 6477, 6469, 6476, 6403, 6469, 6466, 6474, 6479, 6470, 6471, 6415, 6403, 6465, 6470, 6464, 6466, 6486, 6480, 6470, 6403, 6483, 6466, 6481, 6466, 6478, 6403, 6474, 6480, 6403, 6474, 6479, 6479, 6470, 6468, 6466, 6479,
    };

    /**
     * Outer key is a package name and inner key is the flags value. Results are stored only for
     * names already present as keys, and a key mapped to null means registered but not yet looked
     * up.
     */
    private static HashMap<String, HashMap<Integer, PackageInfo>> infoCacheByPackage = new HashMap<String, HashMap<Integer, PackageInfo>>();
    /**
     * Exact-flags host results, stored only when the widened query returned null or threw but a
     * plain query with the caller's flags succeeded.
     */
    private static final HashMap<Integer, PackageInfo> infoCacheByFlags = new HashMap<>();

    /**
     * Starts as the empty string and is filled from the context on first use by
     * getCachedPackageName.
     */
    private static String cachedPackageName;
    /**
     * Integer.MIN_VALUE means not yet resolved; a failed resolution is not stored, so later calls
     * retry.
     */
    private static int cachedUid;
    /**
     * Host PackageInfo fetched with the accumulated cachedFlags mask; it can answer any request
     * whose bits are a subset of that mask.
     */
    private static PackageInfo cachedInfo;
    /**
     * Union of every flag mask requested from the package manager for the host; it only ever gains
     * bits.
     */
    private static int cachedFlags;
    /**
     * Binder interface object obtained by reflection on first use and then reused by
     * getPackageInfoFromService.
     */
    private static Object serviceInstance;

    static {
        // Registers one package-name key with a null value, which makes getPackageInfoSafe cache
        // lookups for that name.
        infoCacheByPackage.put(decodeString(0, 15, 10875), null);
        cachedPackageName = "";
        // The sentinel keeps 0, a possible real result, distinct from the unresolved state.
        cachedUid = Integer.MIN_VALUE;
        cachedFlags = 0;
    }

    /**
     * XORs each short in the half-open slice [start, end) with key and keeps the low 16 bits as a
     * char, so a slice from 0 to 15 yields a 15-char string. Bounds outside the table throw
     * ArrayIndexOutOfBoundsException.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Resolves an id for the current process uid through a reflectively loaded method; cached once resolved.
     */
    private static int getHostUid() {
        // A Base64 flag value of 0 is Base64.DEFAULT.
        int base64Flags = 0;
        if(cachedUid != Integer.MIN_VALUE) {
            return cachedUid;
        }
        try {
            Class<?> targetClass = Class.forName(new String(Base64.decode(decodeString(15, 43, 8805), base64Flags)));
            Method method = targetClass.getDeclaredMethod(new String(Base64.decode(decodeString(43, 55, 2047), base64Flags)), int.class);
            method.setAccessible(true);
            // Calls a static method, so the receiver argument is ignored, and passes the process
            // uid. A null or non-Integer result throws, which the catch below turns into 0.
            cachedUid = ((Integer) method.invoke(targetClass, new Object[]{Integer.valueOf(Process.myUid())})).intValue();
            return cachedUid;
        } catch (Throwable e) {
            return 0;
        }
    }

    /**
     * Serves cachedInfo when flags is 0 or all of its bits are in cachedFlags. Otherwise it
     * looks for an exact-flags fallback. For flags 0 it takes any non-null fallback, in HashMap
     * iteration order.
     */
    private static PackageInfo findCachedInfo(int flags) {
        // Example: if cachedFlags holds GET_PERMISSIONS|GET_META_DATA and flags is
        // GET_PERMISSIONS, then (cachedFlags & flags) == flags and cachedInfo is served without a
        // query.
        if (cachedInfo != null && (flags == 0 || (cachedFlags & flags) == flags)) {
            return cachedInfo;
        }
        // Only an exact key match counts here; there is no subset matching against the fallback
        // entries.
        if (infoCacheByFlags.containsKey(Integer.valueOf(flags)) && infoCacheByFlags.get(Integer.valueOf(flags)) != null) {
            return infoCacheByFlags.get(Integer.valueOf(flags));
        }
        // A request with flags 0 asks for no optional fields, so any stored fallback can answer
        // it.
        if (flags == 0 && infoCacheByFlags.size() > 0) {
            for (Integer num : infoCacheByFlags.keySet()) {
                PackageInfo packageInfo = infoCacheByFlags.get(Integer.valueOf(num.intValue()));
                if (packageInfo != null) {
                    return packageInfo;
                }
            }
        }
        return null;
    }

    /**
     * @see #getPackageInfo with host package name
     */
    public static PackageInfo getHostPackageInfo(Context context, int flags) {
        return getPackageInfo(context, getCachedPackageName(context), flags);
    }

    public static PackageInfo getPackageInfo(Context context, String packageName, int flags) {
        return getPackageInfoWithService(context, packageName, flags, false);
    }

    public static PackageInfo getPackageInfoWithService(Context context, String packageName, int flags, boolean forceService) {
        PackageInfo ret = null;
        // The context is not used by isFeatureEnabled; the default is true when the control has no
        // setting.
        boolean serviceEnabled = isFeatureEnabled(context, 1109, true);
        if (forceService || (serviceEnabled && Build.VERSION.SDK_INT >= 33)) {
            ret = getPackageInfoFromService(packageName, flags);
        }
        // The service path returns null on any failure, so this fallback also covers reflection or
        // binder errors.
        if(ret == null) {
            ret = getPackageInfoSafe(context, packageName, flags);
        }
        return ret;
    }

    /**
     * Queries package info through a binder service obtained by reflection.
     */
    public static PackageInfo getPackageInfoFromService(String packageName, int flags) {
        PackageInfo ret = null;
        try {
            if (serviceInstance == null) {
                Class<?> serviceClass = Class.forName(new String(Base64.decode(decodeString(55, 91, 7669), 0)));
                Method method = serviceClass.getMethod(new String(Base64.decode(decodeString(91, 115, 5162), 0)), new Class[0]);
                serviceInstance = method.invoke(null, new Object[0]);
            }
            // If the reflected object is not an IInterface, the cast throws and the catch returns
            // null.
            IBinder service = ((IInterface)serviceInstance).asBinder();
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            // The write order (interface token, package name, flags, uid) must match the argument
            // order the remote side reads.
            data.writeInterfaceToken(service.getInterfaceDescriptor());
            data.writeString(packageName);
            // Flags are sent as a long, so the int value is sign-extended.
            data.writeLong(flags);
            // getHostUid yields 0 when its reflective lookup fails, and 0 is then sent as is.
            data.writeInt(getHostUid());
            service.transact(IBinder.FIRST_CALL_TRANSACTION + 2, data, reply, 0);
            // Rethrows an exception reported by the remote side; the catch below turns it into a
            // null result.
            reply.readException();
            // A nonzero marker means a PackageInfo follows in the reply; zero means the remote
            // result was null.
            if (reply.readInt() != 0) {
                ret = PackageInfo.CREATOR.createFromParcel(reply);
            }
            reply.recycle();
            data.recycle();
        } catch (Throwable e) { }
        return ret;
    }

    public static String getCachedPackageName(Context context) {
        // The first call needs a non-null context; after that the context is ignored.
        if(!TextUtils.isEmpty(cachedPackageName)) {
            return cachedPackageName;
        } else {
            return cachedPackageName = context.getPackageName();
        }
    }

    public static boolean isFeatureEnabled(Context context, int flag, boolean def) {
        return ControlManager.getInstance().checkEnabledWithLog(flag, def);
    }

    /**
     * Synchronized on the class, so the cachedFlags, cachedInfo and infoCacheByFlags updates made
     * here never interleave with each other.
     */
    private synchronized static PackageInfo getPackageInfoFromManager(Context context, int flags) {
        PackageInfo info = null;
        String packageName = getCachedPackageName(context);
        try {
            info = findCachedInfo(flags);
            if(info != null) {
                return info;
            }

            Logger2.debug(decodeString(115, 127, 3403), decodeString(127, 158, 4726));
            int newFlags;
            // The first fetch widens the request so that later subset requests hit cachedInfo.
            // Example: a first call with GET_PERMISSIONS queries the union of seven flags, plus
            // bit 27 on API 28 and up. A later GET_CONFIGURATIONS call adds only that bit and
            // queries again with the grown union.
            if (cachedFlags == 0) {
                newFlags = flags | PackageManager.GET_ACTIVITIES | PackageManager.GET_RECEIVERS | PackageManager.GET_SERVICES
                        | PackageManager.GET_PROVIDERS | PackageManager.GET_SIGNATURES | PackageManager.GET_META_DATA
                        | PackageManager.GET_PERMISSIONS;
                if (Build.VERSION.SDK_INT >= 28) {
                    // 1 << 27 equals PackageManager.GET_SIGNING_CERTIFICATES, which exists from
                    // API 28.
                    newFlags |= 1 << 27;
                }
            } else {
                newFlags = flags;
            }
            cachedFlags |= newFlags;
            info = context.getPackageManager().getPackageInfo(packageName, cachedFlags);
            if(info == null) {
                Logger2.warn(decodeString(158, 170, 206), decodeString(170, 203, 2949));
                info = context.getPackageManager().getPackageInfo(packageName, flags);
                if(info != null) {
                    // Kept as an exact-flags fallback; cachedInfo is left as it was.
                    infoCacheByFlags.put(Integer.valueOf(flags), info);
                    Logger2.debug(decodeString(203, 215, 6085), decodeString(215, 265, 2783) + flags);
                } else {
                    return info;
                }
            } else {
                // The widened result replaces cachedInfo and serves any later request whose bits
                // are all inside cachedFlags.
                cachedInfo = info;
                Logger2.debug(decodeString(265, 277, 3511), decodeString(277, 305, 2025) + flags + decodeString(305, 314, 8466) + cachedFlags);
            }
        } catch (Throwable e) {
            Logger2.warn(decodeString(314, 326, 1839), decodeString(326, 354, 8459) + e.getMessage());
            try {
                Logger2.debug(decodeString(354, 366, 5406), decodeString(366, 384, 7910));
                // Retries with only the caller's flags, since the widened mask may be what made
                // the first query throw.
                info = context.getPackageManager().getPackageInfo(packageName, flags);
                if(info != null) {
                    infoCacheByFlags.put(Integer.valueOf(flags), info);
                    Logger2.debug(decodeString(435, 447, 3973), decodeString(447, 481, 7880) + flags);
                } else {
                    Logger2.warn(decodeString(384, 396, 5371), decodeString(396, 435, 4470));
                }
            } catch (Throwable e2) {
                Logger2.warn(decodeString(481, 493, 8788), decodeString(493, 522, 7482) + e2.getMessage());
            }
        }
        return info;
    }

    /**
     * Get package info with package name and flags, will check host package name and support cache
     */
    public static PackageInfo getPackageInfoSafe(Context context, String packageName, int flags) {
        PackageInfo res = null;
        String tag = decodeString(522, 534, 1413);
        String message;
        // Requires a non-null context, a non-empty name and non-negative flags; otherwise a
        // warning is logged and null returned.
        if (context != null && !TextUtils.isEmpty(packageName) && flags >= 0) {
            try {
                String plugName = packageName;
                // Only a delimiter after the first character cuts the name; one at index 0, or
                // none at all, leaves the name whole.
                int indexOf = packageName.indexOf(decodeString(534, 535, 465));
                if (indexOf > 0) {
                    plugName = packageName.substring(0, indexOf);
                    Logger2.warn(tag, decodeString(535, 566, 5312) + packageName + decodeString(566, 573, 1663) + plugName);
                }
                // Host requests go through the manager cache path and are not subject to control
                // flags 1105 and 1100.
                if (TextUtils.equals(getCachedPackageName(context), plugName)) {
                    return getPackageInfoFromManager(context, flags);
                }
                // For any other package, both control flags must be on or no lookup happens at
                // all.
                if (!isFeatureEnabled(context, 1105, true) || !isFeatureEnabled(context, 1100, true)) {
                    return null;
                }
                HashMap<Integer, PackageInfo> flagsCache = infoCacheByPackage.get(plugName);
                if(flagsCache != null) {
                    PackageInfo packageInfo = flagsCache.get(Integer.valueOf(flags));
                    if(packageInfo != null) {
                        // A blank PackageInfo stored after a failed lookup has an empty package
                        // name. It is returned as null, but from the cache, so the failed lookup
                        // is not repeated.
                        if(TextUtils.isEmpty(packageInfo.packageName)) {
                            packageInfo = null;
                        }
                        Logger2.debug(tag, decodeString(581, 620, 7973) + plugName + decodeString(573, 581, 2275) + flags + decodeString(620, 629, 8497) + packageInfo);
                        return packageInfo;
                    }
                }
                try {
                    Logger2.info(tag, decodeString(629, 666, 8992) + plugName + decodeString(573, 581, 2275) + flags);
                    res = context.getPackageManager().getPackageInfo(plugName, flags);
                } catch (Throwable e) { }
                // Each store replaces the package's inner map with a new one holding only this
                // flags value, so results cached under other flags for that package are dropped.
                if(infoCacheByPackage.containsKey(plugName)) {
                    flagsCache = new HashMap<Integer, PackageInfo>();
                    // A failed lookup is stored as a blank PackageInfo rather than null, so the
                    // non-null cache hit above can recognize it.
                    flagsCache.put(Integer.valueOf(flags), res == null ? new PackageInfo() : res);
                    infoCacheByPackage.put(plugName, flagsCache);
                    Logger2.debug(tag, decodeString(666, 694, 2863) + plugName + decodeString(573, 581, 2275) + flags);
                }
                // res is null when the package manager threw, for example because the package was
                // not found.
                return res;
            } catch (Throwable e2) {
                message = decodeString(694, 720, 5677) + e2.getMessage();
            }
        } else {
            message = decodeString(720, 769, 6435);
        }
        Logger2.warn(tag, message);
        return null;
    }
}
