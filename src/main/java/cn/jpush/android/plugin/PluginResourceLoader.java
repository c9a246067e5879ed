/*
 * Builds a handle on a plugin package so host code can read its resources and classes. create
 * reads a map from JCoreHelper.getDyInfo and hands its path to loadPlugin. loadPlugin may first
 * route the file through copyApkToCache, then reads the package info, builds Resources over a
 * fresh AssetManager and attaches a PluginClassLoader, after which cleanupStaleCopy drops any
 * copy. The static pathCache ties copyApkToCache and cleanupStaleCopy together across calls.
 * getIntField and loadClass then resolve names through the stored class loader.
 */
package cn.jpush.android.plugin;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import cn.jiguang.internal.JConstants;
import cn.jpush.android.helper.JCoreHelper;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.timeformat.CommonUtils;
import cn.jpush.android.timeformat.CryptoUtil;
import cn.jpush.android.timeformat.PushUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PluginResourceLoader {

    private static short[] strings = {6179, 6144, 6158, 6155, 6154, 6155, 6205, 6154, 6172, 6144, 6170, 6173, 6156, 6154, 6121, 6122, 6116, 6113, 6053, 6135, 6112, 6134, 6122, 6128, 6118, 6112, 6079, 1670, 551, 573, 568, 574, 549, 621, 553, 552, 565, 621, 573, 556, 569, 549, 631, 6095, 4063, 4617, 4677, 4631, 4677, 4611, 4612, 4620, 4617, 4608, 4609, 4703, 3176, 3179, 3173, 3168, 3108, 3190, 3169, 3191, 3179, 3185, 3190, 3175, 3169, 3108, 3170, 3173, 3181, 3176, 3169, 3168, 4826, 4857, 4855, 4850, 4851, 4850, 4804, 4851, 4837, 4857, 4835, 4836, 4853, 4851, 466, 457, 453, 386, 460, 451, 463, 455, 408, 4396, 4393, 4393, 4364, 4414, 4414, 4392, 4409, 4381, 4396, 4409, 4389, 6790, 6801, 6797, 6792, 6784, 6852, 6806, 6785, 6807, 6795, 6801, 6806, 6791, 6785, 6878, 2058, 2054, 2121, 2076, 2054, 3689, 3694, 3686, 3695, 3616, 3689, 3699, 3616, 3694, 3701, 3692, 3692, 8342, 8373, 8379, 8382, 8383, 8382, 8328, 8383, 8361, 8373, 8367, 8360, 8377, 8383, 4076, 4074, 4092, 4025, 4093, 4025, 4095, 4025, 4090, 4088, 4090, 4081, 4092, 2225, 2227, 2222, 2210, 2212, 2226, 2226, 2273, 2223, 2208, 2220, 2212, 2273, 2229, 2222, 2273, 2217, 2208, 2226, 2217, 2273, 2215, 2208, 2216, 2221, 2212, 2213, 6767, 6765, 6768, 6780, 6778, 6764, 6764, 6719, 6708, 6719, 6777, 6774, 6771, 6778, 6737, 6782, 6770, 6778, 6719, 6763, 6768, 6719, 6775, 6782, 6764, 6775, 6719, 6777, 6782, 6774, 6771, 6778, 6779, 1185, 1279, 7180, 7238, 1708, 1699, 1714, 1770, 1710, 1770, 1721, 1727, 1705, 1705, 1711, 1721, 1721, 1766, 1770, 1700, 1707, 1703, 1711, 1776, 1770, 6449, 6462, 6447, 6519, 6451, 6519, 6449, 6462, 6459, 6450, 6519, 6449, 6454, 6462, 6459, 6450, 6451, 6523, 6519, 3166, 3197, 3187, 3190, 3191, 3190, 3136, 3191, 3169, 3197, 3175, 3168, 3185, 3191, 1844, 1904, 1844, 1904, 1846, 1849, 1852, 1845, 1904, 1827, 1829, 1843, 1843, 1845, 1827, 1827, 1898, 5866, 5806, 5866, 5867, 5878, 5806, 5864, 5806, 5864, 5871, 5863, 5858, 5867, 5866, 5794, 5806, 3780, 3768, 3790, 9317, 9330, 9316, 9336, 9314, 9317, 9332, 9330, 9271, 9332, 9339, 9334, 9316, 9316, 9261, 3858, 3928, 3927, 3931, 3922, 3930, 3952, 3935, 3923, 3931, 3844, 3066, 3033, 3031, 3026, 3027, 3026, 3044, 3027, 3013, 3033, 3011, 3012, 3029, 3027, 4612, 4664, 4666, 4651, 4621, 4666, 4652, 4656, 4650, 4653, 4668, 4666, 4630, 4635, 4610, 4735, 4665, 4670, 4662, 4659, 4666, 4667, 4709, 7753, 7797, 7799, 7782, 7761, 7806, 7795, 7777, 7777, 7759, 7730, 7796, 7795, 7803, 7806, 7799, 7798, 7720, 3392, 3427, 3437, 3432, 3433, 3432, 3422, 3433, 3455, 3427, 3449, 3454, 3439, 3433};
    /**
     * Uppercase digits, so toHex always returns uppercase text.
     */
    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    /**
     * Maps the digest of an original plugin path to its read-only copy. It is static and
     * concurrent, so every instance and thread in the process shares it.
     */
    private static final Map<String, String> pathCache = new ConcurrentHashMap<>();
    /**
     * These three fields are set only through the setters, which loadPlugin calls before returning
     * the instance; an instance built any other way leaves them null.
     */
    private ClassLoader classLoader;
    private String packageName;
    private Resources resources;

    // Decodes an XOR-obfuscated string from the table.
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (strings[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    /**
     * Flag 1 is PackageManager.GET_ACTIVITIES. A null result means the file could not be read as a
     * package, and loadPlugin then gives up.
     */
    private static PackageInfo getArchiveInfo(Context context, String str) {
        return context.getPackageManager().getPackageArchiveInfo(str, 1);
    }

    /**
     * Returns null when dyInfo is missing or is not a Map, when its path entry is empty, or when
     * anything throws. The values under the two other keys become the class loader's optimized
     * directory and library search path.
     */
    public static PluginResourceLoader create(Context context) {
        String decode = decode(0, 14, 6255);
        try {
            Object dyInfo = JCoreHelper.getDyInfo(context, 2);
            Logger.d(decode, decode(14, 27, 6021) + dyInfo);
            if (dyInfo != null && dyInfo instanceof Map) {
                Map map = (Map) dyInfo;
                String str = (String) map.get(decode(27, 28, 1782));
                Logger.d(decode, decode(28, 43, 589) + str);
                if (!TextUtils.isEmpty(str)) {
                    // Passing false makes copyApkToCache and cleanupStaleCopy skip their work
                    // whenever JConstants.SDK_VERSION_INT is at least 440.
                    return loadPlugin(context, str, (String) map.get(decode(43, 44, 6048)), (String) map.get(decode(44, 45, 4019)), false);
                }
            }
        } catch (Throwable th) {
            Logger.ww(decode, decode(45, 56, 4709) + th.getMessage());
        }
        Logger.d(decode, decode(56, 76, 3076));
        return null;
    }

    /**
     * The declared reflection exceptions reach create, which catches every Throwable, logs it and
     * returns null.
     */
    private static PluginResourceLoader loadPlugin(Context context, String str, String str2, String str3, boolean z) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        String copyApkToCache = copyApkToCache(context, str, z);
        PackageInfo archiveInfo = getArchiveInfo(context, copyApkToCache);
        String decode = decode(76, 90, 4758);
        if (archiveInfo != null) {
            Logger.d(decode, decode(90, 99, 418) + archiveInfo.packageName);
            StringBuilder sb2 = new StringBuilder();
            AssetManager newInstance = AssetManager.class.newInstance();
            Class<AssetManager> cls = AssetManager.class;
            // Registers the plugin file with the new AssetManager through a String-taking method
            // looked up by name. The Resources built next then read the plugin's assets with the
            // host's display metrics and configuration.
            cls.getMethod(decode(99, 111, 4429), new Class[]{String.class}).invoke(newInstance, new Object[]{copyApkToCache});
            Resources resources = new Resources(newInstance, context.getResources().getDisplayMetrics(), context.getResources().getConfiguration());
            PluginResourceLoader pluginResourceLoader = new PluginResourceLoader();
            pluginResourceLoader.setResources(resources);
            pluginResourceLoader.setPackageName(archiveInfo.packageName);
            // Gets the same path as the AssetManager, which may be the cache copy, with the host
            // loader as its fallback.
            pluginResourceLoader.setClassLoader(new PluginClassLoader(copyApkToCache, str2, str3, context.getClassLoader()));
            // Runs only after both consumers have received the path; on the copy branch it deletes
            // that copy and forgets it.
            cleanupStaleCopy(context, str, copyApkToCache, z);
            sb2.append(decode(111, 126, 6884));
            sb2.append(copyApkToCache);
            sb2.append(decode(126, 131, 2086));
            sb2.append(str);
            Logger.d(decode, sb2.toString());
            return pluginResourceLoader;
        }
        Logger.d(decode, decode(131, 143, 3584));
        return null;
    }

    // On API 34+ targets, copies the plugin file into a read-only cache file and remembers its path.
    private static String copyApkToCache(Context context, String str, boolean z) {
        String decode = decode(143, 157, 8410);
        FileOutputStream fileOutputStream = null;
        FileInputStream fileInputStream = null;
        try {
            // A copy is made only when both the device and the app's target are API 34 or higher,
            // where the platform rejects dynamically loaded code from writable files. Otherwise
            // the original path is returned.
            if (Build.VERSION.SDK_INT < 34 || context.getApplicationInfo().targetSdkVersion < 34) {
                CommonUtils.closeQuietly((Closeable) null);
                CommonUtils.closeQuietly((Closeable) null);
                return str;
            }
            if (!z && JConstants.SDK_VERSION_INT >= 440) {
                CommonUtils.closeQuietly((Closeable) null);
                CommonUtils.closeQuietly((Closeable) null);
                return str;
            }
            String md5 = md5(str);
            Map<String, String> map = pathCache;
            // A hit returns the earlier copy without rereading the source. The key is the digest
            // of the original path, not of the file's content.
            if (map.containsKey(md5)) {
                Logger.d(decode, decode(157, 170, 3993));
                String cachedPath = map.get(md5);
                CommonUtils.closeQuietly((Closeable) null);
                CommonUtils.closeQuietly((Closeable) null);
                return cachedPath;
            }
            // Copies are grouped by process: the directory is the digest of the process name, and
            // the file name digests that value plus the source file name. A null digest falls back
            // to the original path.
            String processHash = md5(PushUtils.getProcessName(context));
            if (TextUtils.isEmpty(processHash)) {
                Logger.w(decode, decode(170, 197, 2241));
                CommonUtils.closeQuietly((Closeable) null);
                CommonUtils.closeQuietly((Closeable) null);
                return str;
            }
            String md52 = md5(processHash + new File(str).getName());
            if (TextUtils.isEmpty(md52)) {
                Logger.w(decode, decode(197, 230, 6687));
                CommonUtils.closeQuietly((Closeable) null);
                CommonUtils.closeQuietly((Closeable) null);
                return str;
            }
            File file = new File(context.getCacheDir() + File.separator + decode(230, 232, 1167), processHash + File.separator + md52 + decode(232, 234, 7202));
            // An earlier copy is removed first because it was left read-only and could not be
            // reopened for writing.
            if (file.exists()) {
                file.delete();
            }
            file.getParentFile().mkdirs();
            file.createNewFile();
            fileInputStream = new FileInputStream(str);
            fileOutputStream = new FileOutputStream(file);
            // Streams the file in 8 KB chunks until read returns -1.
            byte[] bArr = new byte[8192];
            while (true) {
                int read = fileInputStream.read(bArr);
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(bArr, 0, read);
            }
            file.setReadOnly();
            // The path is cached only after the copy is complete and read-only, so a failed copy
            // never reaches the cache.
            pathCache.put(md5, file.getAbsolutePath());
            Logger.d(decode, decode(234, 255, 1738) + file.getName());
            String absolutePath = file.getAbsolutePath();
            CommonUtils.closeQuietly(fileOutputStream);
            CommonUtils.closeQuietly((Closeable) fileInputStream);
            return absolutePath;
        } catch (Throwable th) {
            try {
                Logger.w(decode, decode(255, 274, 6487) + th.getMessage());
            } finally {
                CommonUtils.closeQuietly(fileOutputStream);
                CommonUtils.closeQuietly((Closeable) fileInputStream);
            }
            // Any failure falls back to the original path once both streams are closed.
            return str;
        }
    }

    /**
     * Each byte yields two digits, high nibble first. Masking with 240 and 15 removes sign
     * extension, so byte -1 (0xFF) gives 15 and 15, that is "FF", and 0x3C gives "3C".
     */
    private static String toHex(byte[] bArr) {
        StringBuilder sb2 = new StringBuilder(bArr.length * 2);
        for (int i = 0; i < bArr.length; i++) {
            char[] cArr = HEX_DIGITS;
            sb2.append(cArr[(bArr[i] & 240) >>> 4]);
            sb2.append(cArr[bArr[i] & 15]);
        }
        return sb2.toString();
    }

    /**
     * Uses the same guard as copyApkToCache plus non-empty paths, so it only acts where a copy
     * could have been made.
     */
    private static void cleanupStaleCopy(Context context, String str, String str2, boolean z) {
        String decode = decode(274, 288, 3090);
        if (Build.VERSION.SDK_INT < 34 || context.getApplicationInfo().targetSdkVersion < 34 || TextUtils.isEmpty(str) || TextUtils.isEmpty(str2) || (!z && JConstants.SDK_VERSION_INT >= 440)) {
            return;
        }
        try {
            String md5 = md5(str);
            Map<String, String> map = pathCache;
            // Does nothing when no copy was recorded or when the loaded path is the original.
            // Otherwise the entry is removed before the file, so a later copyApkToCache makes a
            // fresh copy instead of returning a deleted path.
            if (!map.containsKey(md5) || TextUtils.equals(str, str2)) {
                return;
            }
            map.remove(md5);
            File file = new File(str2);
            if (file.exists()) {
                file.delete();
                Logger.d(decode, decode(288, 305, 1872) + file.getAbsolutePath());
            }
        } catch (Throwable th) {
            Logger.w(decode, decode(305, 321, 5774) + th.getMessage());
        }
    }

    /**
     * Returns null for null or empty input and on any digest failure. Otherwise it returns the hex
     * digest of the platform-default bytes, using the algorithm named by
     * CryptoUtil.symmetricAlgorithm.
     */
    private static String md5(String str) {
        String str2 = null;
        if (str == null || "".equals(str)) {
            return null;
        }
        try {
            MessageDigest instance = MessageDigest.getInstance(CryptoUtil.symmetricAlgorithm);
            instance.update(str.getBytes());
            return toHex(instance.digest());
        } catch (Throwable th) {
            return str2;
        }
    }

    /**
     * Reads a public static field of the plugin class named by the package name, a fixed separator
     * and str. Any failure (unknown class or field, a non-static field, a non-Integer value, or no
     * class loader) is logged and yields 0, the same value a real 0 field returns.
     */
    public int getIntField(String str, String str2) {
        int i;
        String sb2 = this.packageName + decode(321, 324, 3818) + str;
        String sb3 = decode(324, 339, 9239) + sb2 + decode(339, 350, 3902) + str2;
        String decode = decode(350, 364, 2998);
        Logger.d(decode, sb3);
        try {
            i = ((Integer) this.classLoader.loadClass(sb2).getField(str2).get((Object) null)).intValue();
        } catch (Throwable th) {
            Logger.ww(decode, decode(364, 387, 4703) + th.getMessage());
            i = 0;
        }
        return i;
    }

    public void setResources(Resources resources2) {
        this.resources = resources2;
    }

    public void setClassLoader(ClassLoader classLoader2) {
        this.classLoader = classLoader2;
    }

    public void setPackageName(String str) {
        this.packageName = str;
    }

    /**
     * Only ClassNotFoundException becomes a logged null; any other throwable, including the one
     * from an unset class loader, reaches the caller.
     */
    public Class loadClass(String str) {
        try {
            return this.classLoader.loadClass(str);
        } catch (ClassNotFoundException e) {
            Logger.ww(decode(405, 419, 3340), decode(387, 405, 7698) + e.getMessage());
            return null;
        }
    }
}
