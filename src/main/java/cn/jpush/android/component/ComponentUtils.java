/*
 * Finds the component a package declares in its manifest whose class is a given type or a subtype
 * of it, and checks the device manufacturer against a configured value. findComponent maps the
 * callback type to one PackageManager flag, fetches only that kind of component, and loads each
 * listed class to test it. Both methods log problems through LogWrapper, using text built by __ds,
 * and return a negative result instead of throwing.
 */
package cn.jpush.android.component;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import cn.jpush.android.logging.LogWrapper;

public final class ComponentUtils {
    private static String targetPackage = "";
    private static String targetClass = "";
    
    
    // Obfuscated string constants
    private static short[] __s = {8237, 8194, 8200, 8222, 8195, 8197, 8200, 8249, 8216, 8197, 8192, 8223, 2908, 2903, 2906, 2908, 2900, 2847, 2908, 2896, 2898, 2895, 2896, 2897, 2906, 2897, 2891, 2847, 2906, 2821, 6294, 6303, 6285, 6333, 6289, 6291, 6286, 6289, 6288, 6299, 6288, 6282, 6366, 6299, 6284, 6284, 6289, 6284, 6340, 3481, 3515, 3500, 3505, 3511, 3510, 3576, 3573, 3576, 3504, 3513, 3499, 3483, 3511, 3509, 3496, 3511, 3510, 3517, 3510, 3500, 3572, 3576, 3505, 3510, 3502, 3513, 3508, 3505, 3516, 3517, 3576, 3496, 3513, 3498, 3513, 3509, 3572, 3576, 3515, 3511, 3510, 3500, 3517, 3488, 3500, 3554, 3970, 4062, 4047, 4045, 4037, 4047, 4041, 4043, 4064, 4047, 4035, 4043, 3988, 480, 431, 416, 447, 502, 4934, 4969, 4963, 4981, 4968, 4974, 4963, 4946, 4979, 4974, 4971, 4980, 7737, 7733, 7732, 7726, 7743, 7714, 7726, 7802, 7725, 7739, 7721, 7802, 7732, 7727, 7734, 7734, 4464, 4476, 4467, 4456, 4475, 4476, 4478, 4457, 4456, 4463, 4472, 4463, 4359, 4242, 4240, 4225, 4309, 4280, 4276, 4283, 4256, 4275, 4276, 4278, 4257, 4256, 4263, 4272, 4263, 4309, 4243, 4244, 4252, 4249, 4240, 4241, 4309, 4312, 4309, 4240, 4231, 4231, 4250, 4231, 4303, 9503, 9491, 9500, 9479, 9492, 9491, 9489, 9478, 9479, 9472, 9495, 9472, 9586, 9509, 9523, 9505, 9586, 9527, 9535, 9506, 9510, 9515};
    /**
     * Builds a string from the __s entries at indexes s up to but excluding e, XORing each entry
     * with k; every log tag and message in this class is assembled this way at run time.
     */
    private static String __ds(int s, int e, int k) { char[] r = new char[e-s]; for (int i = 0; i < e-s; i++) r[i] = (char)(__s[s+i] ^ k); return new String(r); }
    /**
     * Lowercased once, when the class loads; isMatchingManufacturer treats an empty value as
     * accepting any manufacturer.
     */
    private static final String expectedManufacturer = "".toLowerCase();

    /**
     * 查询组件
     *
     * @param callbackType 组件类型
     * @return 匹配的组件，未找到时为 null
     */
    public static ComponentInfo findComponent(Context context, String packageName, Class<?> callbackType) {
        final String logTag = __ds(0, 12, 8300);
        // A null context or empty package name logs all three inputs and returns null before the
        // PackageManager is called.
        if (context == null || TextUtils.isEmpty(packageName)) {
            LogWrapper.warn(logTag, __ds(49, 96, 3544) + context + __ds(96, 109, 4014) + packageName + __ds(109, 114, 460) + callbackType);
            return null;
        }
        ComponentInfo componentInfo = null;
        try {
            // Stays 0 when the type extends none of the four component base classes; the switch
            // then matches no case and the method returns null.
            int flag = 0;
            if (Service.class.isAssignableFrom(callbackType)) {
                flag = PackageManager.GET_SERVICES;
            } else if (BroadcastReceiver.class.isAssignableFrom(callbackType)) {
                flag = PackageManager.GET_RECEIVERS;
            } else if (Activity.class.isAssignableFrom(callbackType)) {
                flag = PackageManager.GET_ACTIVITIES;
            } else if (ContentProvider.class.isAssignableFrom(callbackType)) {
                flag = PackageManager.GET_PROVIDERS;
            }
            // Requests only the component array for the chosen flag; an unknown package throws
            // here and ends in the outer handler with a null result.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, flag);
            ComponentInfo[] componentInfos = null;
            switch (flag) {
                case PackageManager.GET_ACTIVITIES:
                    componentInfos = packageInfo.activities;
                    break;
                case PackageManager.GET_RECEIVERS:
                    componentInfos = packageInfo.receivers;
                    break;
                case PackageManager.GET_SERVICES:
                    componentInfos = packageInfo.services;
                    break;
                case PackageManager.GET_PROVIDERS:
                    componentInfos = packageInfo.providers;
                    break;
            }
            if (componentInfos == null) {
                return null;
            }
            // Scans in array order and keeps the first entry whose class is callbackType or a
            // subclass of it; for example, if two declared services both extend the given type,
            // the first is returned.
            for (ComponentInfo componetInfoStub : componentInfos) {
                try {
                    // A class that cannot be loaded is logged and skipped, so the scan goes on
                    // with the next entry.
                    Class<?> target = Class.forName(componetInfoStub.name);
                    if (callbackType.isAssignableFrom(target)) {
                        componentInfo = componetInfoStub;
                        break;
                    }
                } catch (Throwable e) {
                    LogWrapper.warn(logTag, __ds(12, 30, 2879) + e);
                }
            }
        } catch (Throwable e) {
            LogWrapper.warnDetail(logTag, __ds(30, 49, 6398) + e);
        }
        return componentInfo;
    }

    /**
     * Returns false for a null context or a missing or empty manufacturer. Otherwise returns true
     * when expectedManufacturer is empty or equals the lowercased Build.MANUFACTURER, so the
     * comparison ignores case.
     */
    public static boolean isMatchingManufacturer(Context context) {
        final String TAG = __ds(114, 126, 4871);
        String manufacturer = null;
        if (context == null) {
            LogWrapper.warnDetail(TAG, __ds(126, 142, 7770));
            return false;
        }
        try {
            // Read inside the try so that a failure is logged and leaves manufacturer null, which
            // the next check turns into false.
            manufacturer = Build.MANUFACTURER;
            LogWrapper.debug(TAG, __ds(142, 155, 4413) + manufacturer);
        } catch (Throwable th) {
            LogWrapper.warnDetail(TAG, __ds(155, 187, 4341) + th);
        }
        if (TextUtils.isEmpty(manufacturer)) {
            LogWrapper.warnDetail(TAG, __ds(187, 209, 9554));
            return false;
        }
        String buildManufacturer = expectedManufacturer;
        if (TextUtils.isEmpty(buildManufacturer))
            return true;
        if (TextUtils.equals(buildManufacturer, manufacturer.toLowerCase()))
            return true;
        return false;
    }
}
