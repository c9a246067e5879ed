/*
 * Works out the name of the running process and the process that hosts the app's main service, so
 * callers can tell whether they run in the main process. getCurrentProcessName tries
 * Application.getProcessName on API 28 and later, then a reflective static call, then the
 * process's cmdline file. getMainProcessName looks for a service class in two ways: first through
 * an intent resolved within the app's own package, then by scanning the package's declared
 * components through ReflectBridge.getPackageInfo. It takes that service's declared process, or
 * the package name when no service is found. Results are kept in static fields and reused on later
 * calls.
 */
package cn.jiguang.bridge;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.text.TextUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;

import cn.jiguang.log.Logger2;

public class ProcessNameHelper {

    /**
     * Source table for every string this class builds at runtime. Each decodeString call reads one
     * contiguous slice, so a call site's start and end pair must line up with the slice laid out
     * here.
     */
    private static short[] sEncoded = {6757, 6763, 6742, 6766, 6721, 6731, 6749, 6720, 6726, 6731, 6778, 6747, 6726, 6723,
            6748, 627, 634, 616, 600, 628, 630, 619, 628, 629, 638, 629, 623, 571, 638, 617, 617, 628, 617, 545, 5863,
            5829, 5842, 5839, 5833, 5832, 5766, 5771, 5766, 5838, 5831, 5845, 5861, 5833, 5835, 5846, 5833, 5832, 5827,
            5832, 5842, 5770, 5766, 5839, 5832, 5840, 5831, 5834, 5839, 5826, 5827, 5766, 5846, 5831, 5844, 5831, 5835,
            5770, 5766, 5829, 5833, 5832, 5842, 5827, 5854, 5842, 5788, 8328, 8404, 8389, 8391, 8399, 8389, 8387, 8385,
            8426, 8389, 8393, 8385, 8350, 7559, 7624, 7623, 7640, 7569, 5733, 5690, 5688, 5669, 5673, 5733, 5689, 5679,
            5670, 5676, 5733, 5673, 5671, 5678, 5670, 5667, 5668, 5679, 9957, 9907, 9896, 9891, 9918, 9893, 9891, 9910,
            9906, 9891, 9890, 9958, 9963, 9958, 9889, 9891, 9906, 9861, 9907, 9908, 9878, 9908, 9897, 9893, 9891, 9909,
            9909, 9864, 9895, 9899, 9891, 9958, 9888, 9895, 9903, 9898, 9891, 9890, 9980, 1093, 1099, 1142, 1102, 1121,
            1131, 1149, 1120, 1126, 1131, 1114, 1147, 1126, 1123, 1148, 6042, 6037, 6047, 6025, 6036, 6034, 6047, 6101,
            6042, 6027, 6027, 6101, 6074, 6040, 6031, 6034, 6029, 6034, 6031, 6018, 6063, 6035, 6025, 6046, 6042, 6047,
            6131, 6117, 6114, 6114, 6133, 6142, 6116, 6080, 6114, 6143, 6131, 6133, 6115, 6115, 6110, 6129, 6141, 6133,
            1227, 1225, 1240, 1263, 1241, 1246, 1246, 1225, 1218, 1240, 1276, 1246, 1219, 1231, 1225, 1247, 1247, 1250,
            1229, 1217, 1225, 1262, 1237, 1261, 1231, 1240, 1221, 1242, 1221, 1240, 1237, 1272, 1220, 1246, 1225, 1229,
            1224, 1174, 1164, 8467, 8484, 8487, 8493, 8484, 8482, 8501, 8468, 8501, 8488, 8493, 8498, 8435, 8445, 8384,
            8440, 8407, 8413, 8395, 8406, 8400, 8413, 8428, 8397, 8400, 8405, 8394, 6854, 6848, 6870, 6849, 6803, 6848,
            6870, 6849, 6853, 6874, 6864, 6870, 6883, 6849, 6876, 6864, 6870, 6848, 6848, 6803, 6874, 6848, 6803, 6864,
            6854, 6849, 6883, 6849, 6876, 6864, 6870, 6848, 6848, 6909, 6866, 6878, 6870, 6793, 5793, 5799, 5809, 5798,
            5876, 5799, 5809, 5798, 5794, 5821, 5815, 5809, 5764, 5798, 5819, 5815, 5809, 5799, 5799, 5876, 5821, 5799,
            5870, 4729, 4720, 4714, 4721, 4731, 4671, 4714, 4716, 4730, 4717, 4684, 4730, 4717, 4713, 4726, 4732, 4730,
            4700, 4723, 4734, 4716, 4716, 4671, 4645, 6379, 6373, 6360, 6368, 6351, 6341, 6355, 6350, 6344, 6341, 6388,
            6357, 6344, 6349, 6354, 9439, 9426, 9362, 9430, 9420, 9417, 9423, 9428, 9362, 9437, 9426, 9432, 9422, 9427,
            9429, 9432, 9362, 9423, 9433, 9422, 9418, 9429, 9439, 9433, 9362, 9462, 9471, 9427, 9425, 9425, 9427, 9426,
            9455, 9433, 9422, 9418, 9429, 9439, 9433, 5568, 5581, 5517, 5577, 5578, 5572, 5590, 5570, 5581, 5572, 5517,
            5590, 5584, 5574, 5585, 5517, 5584, 5574, 5585, 5589, 5578, 5568, 5574, 5517, 5570, 5568, 5591, 5578, 5580,
            5581, 5904, 5970, 5961, 5904, 5975, 5973, 5956, 6003, 5983, 5981, 5981, 5983, 5982, 5987, 5973, 5954, 5958,
            5977, 5971, 5973, 6014, 5969, 5981, 5973, 5955, 2654, 2652, 2637, 2668, 2634, 2652, 2635, 2666, 2652, 2635,
            2639, 2640, 2650, 2652, 2682, 2645, 2648, 2634, 2634, 2585, 2655, 2648, 2640, 2645, 2652, 2653, 2563, 4228,
            4294, 4317, 4228, 4291, 4289, 4304, 4327, 4299, 4297, 4308, 4299, 4298, 4289, 4298, 4304, 4333, 4298, 4290,
            4299};

    /**
     * Builds a string of endKey - startKey chars, each being the table entry at startKey + i XORed
     * with mode and narrowed to char. For example, decodeString(0, 15, 6703) reads entries 0
     * through 14 and yields 15 chars. A reversed range throws NegativeArraySizeException, and a
     * range past the table throws ArrayIndexOutOfBoundsException.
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
     * Finds the first component declared by packageName whose class is component or a subclass of
     * it, using the package info array that matches component's kind. It returns null on null or
     * empty input, on a kind it does not recognise, or when nothing matches.
     */
    private static ComponentInfo findComponentInfo(Context context,
            String packageName, Class<?> component) {

        String tag = decodeString(0, 15, 6703);
        if (null == context || TextUtils.isEmpty(packageName) || null == component) {
            Logger2.warn(tag, decodeString(34, 81, 5798) + context +
                    decodeString(81, 94, 8356) + packageName +
                    decodeString(94, 99, 7595) + component);
            return null;
        }
        try {
            int type = 0;

            // Order matters because the first matching base class wins. The values 4, 2, 1 and 8
            // equal PackageManager's GET_SERVICES, GET_RECEIVERS, GET_ACTIVITIES and
            // GET_PROVIDERS, and the switch below reads the array of the same kind.
            if (Service.class.isAssignableFrom(component)) {
                type = 4;
            } else if (BroadcastReceiver.class.isAssignableFrom(component)) {
                type = 2;
            } else if (Activity.class.isAssignableFrom(component)) {
                type = 1;
            } else if (ContentProvider.class.isAssignableFrom(component)) {
                type = 8;
            }

            // The package name and the flag travel as the varargs array to
            // ReflectBridge.getPackageInfo. A type of 0 still makes this call, but the switch then
            // leaves list null and the method returns null.
            PackageInfo info = ReflectBridge.getPackageInfo(context, packageName, type);
            if (null == info) {
                return null;
            }

            ComponentInfo[] list = null;

            switch (type) {
                case 1:
                    list = info.activities;
                    break;

                case 2:
                    list = info.receivers;
                    break;

                case 4:
                    list = info.services;
                    break;

                case 8:
                    list = info.providers;
                    break;

                default:
                    break;
            }

            if (null != list) {
                // Each entry's class is loaded by name. Entries that fail to load are skipped by
                // the inner catch, so one bad entry does not end the scan.
                for (ComponentInfo comp : list) {
                    try {
                        if (component.isAssignableFrom(Class.forName(comp.name))) {
                            return comp;
                        }
                    } catch (Throwable e) {
                    }
                }
            }
        } catch (Throwable e) {
            // Any other failure, including one from the reflective package lookup, is logged and
            // falls through to the null return.
            Logger2.error(tag, decodeString(15, 34, 539) + e);
        }
        return null;
    }

    /**
     * Reads the cmdline file named by the decoded path in 256-byte chunks and turns each byte into
     * a char. It returns an empty string if the file cannot be opened or read.
     */
    public static String readProcessNameFromCmdline() {
        String name = "";
        StringBuilder builder = new StringBuilder(name);
        try (FileInputStream fileInputStream = new FileInputStream(
                decodeString(99, 117, 5706));) {
            byte[] buffer = new byte[256];
            int len = 0;
            int bufferSize = 0;
            // A zero byte stops the scan of the current chunk only; the outer loop then reads the
            // next chunk and keeps appending from its start.
            while ((len = fileInputStream.read(buffer)) > 0) {
                bufferSize = 0;
                while (bufferSize < len) {
                    int mByte = buffer[bufferSize];
                    if (mByte == 0) {
                        break;
                    }
                    char var = (char) mByte;
                    builder.append(var);
                    bufferSize++;
                }
            }
            // Text built before an IOException is dropped, because the catch returns the empty
            // name instead.
            return builder.toString();
        } catch (IOException e) {}
        return name;
    }

    /**
     * Shared cache for getCurrentProcessName. Only a non-empty value counts as cached, so an empty
     * or null result makes the next call try every method again.
     */
    private static String sProcessName;

    //获取进程名
    public static String getCurrentProcessName(Context context) {
        if(!TextUtils.isEmpty(sProcessName)){
            return sProcessName;
        }
        try {
            // Each step below overwrites sProcessName, so the value returned is that of the last
            // method tried. If an exception escapes, it is whatever the cache held at that point.
            if (Build.VERSION.SDK_INT >= 28) {
                // try 1st method.
                sProcessName = Application.getProcessName();
                if (!TextUtils.isEmpty(sProcessName)) {
                    return sProcessName;
                }
            }

            // try 2nd method.
            sProcessName = getProcessNameFromReflection();
            if (!TextUtils.isEmpty(sProcessName)) {
                return sProcessName;
            }

            // try 3rd method.
            sProcessName = readProcessNameFromCmdline();
        } catch (Throwable e) {
            String msg = decodeString(117, 156, 9926) + e.getMessage();
            Logger2.error(decodeString(156, 171, 1039), msg);
        }
        return sProcessName;
    }

    /**
     * Resolves intent to a service and returns its class name, or an empty string. The permission
     * check runs only when requiredPermission is non-empty, and any Throwable inside, such as a
     * null resolution, also yields an empty string.
     */
    private static String resolveServiceName(Context ctx, Intent intent, String requiredPermission) {
        try {
            ResolveInfo rInfo = ctx.getPackageManager().resolveService(intent, 0);
            PackageManager pm = ctx.getPackageManager();
            if (rInfo.serviceInfo != null && !TextUtils.isEmpty(rInfo.serviceInfo.name)
                    && (TextUtils.isEmpty(requiredPermission)
                    || pm.checkPermission(requiredPermission,
                    rInfo.activityInfo.packageName) ==
                    PackageManager.PERMISSION_GRANTED)) {
                return rInfo.serviceInfo.name;
            }
        } catch (Throwable throwable) {

        }
        return "";
    }

    /**
     * Looks up the service by name in the app's own package and returns the process it is declared
     * to run in. It returns an empty string when the lookup throws.
     */
    private static String getServiceProcessName(Context ctx, String serviceName) {
        try {
            ComponentName cName = new ComponentName(ctx.getPackageName(), serviceName);
            ServiceInfo info = ctx.getPackageManager().getServiceInfo(cName,
                    PackageManager.GET_META_DATA);
            return info.processName;
        } catch (Throwable throwable) {

        }
        return "";
    }

    /**
     * Loads the decoded class through Application's class loader without initialising it, then
     * calls its decoded no-argument static method, even if that method is not public. Only a
     * String result is kept; anything else, or a failure logged at verbose level, gives null.
     */
    public static String getProcessNameFromReflection() {
        String name = null;
        try {
            Class c = Class.forName(decodeString(171, 197, 6139), false,
                    Application.class.getClassLoader());
            Method processNameMethod = c.getDeclaredMethod(decodeString(197, 215, 6032));
            processNameMethod.setAccessible(true);
            Object processNameObj = processNameMethod.invoke(null);
            if (processNameObj instanceof String) {
                name = (String) processNameObj;
            }
        } catch (Throwable e) {
            String msg = decodeString(215, 254, 1196) + e.getMessage();
            Logger2.verbose(decodeString(254, 266, 8513), msg);
        }
        return name;
    }

    /**
     * Returns true only when the current process name is known and equals getMainProcessName. A
     * null context returns false before any lookup.
     */
    public static boolean isMainProcess(Context context) {
        if(null == context || TextUtils.isEmpty(getCurrentProcessName(context))){
            return false;
        }
        String mainProcessName = getMainProcessName(context);
        return getCurrentProcessName(context).equals(mainProcessName);
    }

    /**
     * Cache for findMainServiceName. Once it holds a value, even an empty string, that value is
     * returned without searching again.
     */
    private static String sServiceName;
    /**
     * Cache for getMainProcessName. The cache check tests for null only, so an empty process name
     * from a failed service lookup is also kept.
     */
    private static String sMainProcessName;

    /**
     * Requires a non-null context on the first call, because both branches read the package name
     * or the package manager.
     */
    public static String getMainProcessName(Context context) {
        if(sMainProcessName!=null){
            return sMainProcessName;
        }
        // With no main service, the main process is assumed to be the one named after the package,
        // which is Android's default process name.
        String serviceName = findMainServiceName(context);
        if (TextUtils.isEmpty(serviceName)) {
            sMainProcessName = context.getPackageName();
            Logger2.debug(decodeString(266, 281, 8377), decodeString(281, 319, 6835) +
                    sMainProcessName);
        } else {
            String serviceProcess = getServiceProcessName(context, serviceName);
            sMainProcessName = serviceProcess;
            Logger2.debug(decodeString(266, 281, 8377), decodeString(319, 342, 5844) +
                    sMainProcessName);
        }
        return sMainProcessName;
    }

    /**
     * Returns the class name of the app's service that extends the decoded base class, or an empty
     * string. The first search goes through the intent; the second scans the package's declared
     * services.
     */
    private static String findMainServiceName(Context context){
        String prefix = decodeString(342, 366, 4639);
        String tag = decodeString(366, 381, 6305);
        Class serviceClass = null;
        try {
            String cServiceName = sServiceName;
            if (null != cServiceName) {
                return cServiceName;
            }

            // If this class cannot be loaded, the catch leaves serviceClass null, and the scan
            // below then returns null at its null check.
            serviceClass = Class.forName(decodeString(381, 420, 9404));
            // 通过Intent查找service
            Intent intent = new Intent();
            intent.setAction(decodeString(420, 450, 5539));
            // Restricting the intent to the app's own package keeps services of other apps out of
            // the resolution.
            intent.setPackage(context.getPackageName());
            // The empty permission argument skips resolveServiceName's permission check.
            String serviceName = resolveServiceName(context, intent, "");
            // The resolved class must extend the base class, so a different service that answers
            // the same action is ignored.
            if (!TextUtils.isEmpty(serviceName) && serviceClass.isAssignableFrom(
                    Class.forName(serviceName))) {
                sServiceName = serviceName;
                String msg = prefix +
                        sServiceName + decodeString(450, 475, 5936);
                Logger2.info(tag, msg);
            }
        } catch (Throwable e) {
            Logger2.debug(tag, decodeString(475, 502, 2617) + e);
        }

        // This is the manifest-scan fallback, reached when the intent found nothing or failed.
        if (TextUtils.isEmpty(sServiceName)) {
            ComponentInfo info = findComponentInfo(context,
                            context.getPackageName(), serviceClass);
            if (null != info) {
                sServiceName = info.name;
                String msg = prefix +
                        sServiceName + decodeString(502, 522, 4260);
                Logger2.info(tag, msg);
            }
        }

        // Storing an empty string rather than null makes later calls return at the cache check
        // instead of searching again.
        if (TextUtils.isEmpty(sServiceName)) {
            sServiceName = "";
        }
        return sServiceName;

    }

}
