/*
 * Switches this app's own service, receiver and two other components on or off through
 * PackageManager, and checks other installed packages for a usable service or activity.
 * setComponentsEnabled finds each class by reflection and hands it to the per-kind helpers; each
 * helper compares the current enabled setting first and writes only on change. Static fields cache
 * the last applied enable flag and the first isAvailable result for the life of the process. All
 * text, such as class names, actions, log tags and messages, comes from xorDecode slices of one
 * shared table, so the slice bounds and keys must stay paired.
 */
package cn.jiguang.component;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;

import cn.jiguang.appinfo.AppInfo;
import cn.jiguang.config.TaskInfo;
import cn.jiguang.device.ByteCodec;
import cn.jiguang.log.Logger2;
import cn.jiguang.net.NetworkConst;

import java.util.ArrayList;

public class ComponentHelper {

    private static short[] encoded = {};
    /**
     * Packages checked by isAllowed; a package in this list lets canStartActivity skip its
     * requirement that the target activity be enabled.
     */
    private static final ArrayList<String> excludedPkgs = new ArrayList<>();

    static {
        excludedPkgs.add(ByteCodec.decode(new byte[]{}));
    }

    /**
     * Built once at class load; matchesConfig compares it case-insensitively with the configured
     * value.
     */
    private static final String expectedValue = xorDecode(0, 6, 5878).toLowerCase();

    /**
     * Packages whose activities canStartActivity accepts whatever theme they declare.
     */
    private static final ArrayList<String> allowPkgs = new ArrayList<>();

    static {
        allowPkgs.add(ByteCodec.decode(new byte[]{}));
    }

    /**
     * Last enable flag applied by setComponentsEnabled; it means something only once
     * componentsStateApplied is true.
     */
    private static boolean componentsEnabled = false;
    /**
     * Stays false until the first setComponentsEnabled call, so that call runs even when the
     * requested flag equals the false default.
     */
    private static boolean componentsStateApplied = false;
    /**
     * Null means not yet computed; isAvailable fills it once and reuses it, so later changes to
     * the configured value are not seen.
     */
    private static Boolean cachedAvailable = null;

    // XOR-decodes the slice [s, e) of the encoded table with key p
    private static String xorDecode(int s, int e, int p) {
        // The result length is e - s, so xorDecode(22, 47, 7751) yields 25 characters. Each one is
        // table entry s + i XORed with p, and only the low 16 bits are kept by the char cast.
        char[] a = new char[e - s];
        for (int i = 0; i < e - s; i++) {
            a[i] = (char) (encoded[s + i] ^ p);
        }
        return new String(a);
    }

    /**
     * Returns a TaskInfo only when every check passes; it returns null on a null manager, an empty
     * name, a missing package, absent metadata or any failed check.
     */
    public static TaskInfo buildPackageInfo(Context context, PackageManager pm, String pkgName, String version) {
        int service;
        String TAG = xorDecode(6, 22, 8517);
        if (pm != null && !TextUtils.isEmpty(pkgName)) {
            try {
                // checkPermission returns 0 (PERMISSION_GRANTED) when pkgName holds the permission
                // named by pkgName plus a decoded suffix; the result is tested below.
                int permission = pm.checkPermission(pkgName + xorDecode(22, 47, 7751), pkgName);
                // GET_META_DATA fills ai.metaData, and a package without metadata is rejected
                // before any service lookup.
                ApplicationInfo ai = pm.getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
                if (ai != null && ai.metaData != null) {
                    String appKey = AppInfo.getAppKey(context);
                    Intent intent = new Intent();
                    intent.setClassName(pkgName, xorDecode(47, 83, 9035));
                    // Flags 0 resolve only enabled services, so a disabled service counts the same
                    // as a missing one (0).
                    service = pm.resolveService(intent, 0) != null ? 1 : 0;
                    // All four must hold: permission granted, service resolved, and this app's key
                    // non-empty and exactly 24 characters long.
                    if ((permission == 0) && service != 0 && !TextUtils.isEmpty(appKey) && appKey.length() == 24) {
                        TaskInfo pi = new TaskInfo(pkgName, version, ai.targetSdkVersion);
                        pi.derivedName = pkgName + xorDecode(83, 100, 2116);
                        return pi;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                Logger2.warn(TAG, xorDecode(130, 160, 378) + e.toString());
            } catch (Throwable e) {
                Logger2.warn(TAG, xorDecode(100, 130, 6572) + e.getMessage());
            }
        }
        return null;
    }

    public static void setComponentsEnabled(Context context, boolean enabled) {
        try {
            // Skips repeat calls: after enabling once, a second enable returns at once, while a
            // following disable goes on and rewrites all four components.
            if (componentsStateApplied && componentsEnabled == enabled) {
                return;
            }
            // The flags are set before any reflection, so if a class lookup below throws, a retry
            // with the same flag still returns early above.
            componentsStateApplied = true;
            componentsEnabled = enabled;
            String serviceAction = xorDecode(160, 197, 257);
            // initialize=false loads the class without running its static initializers; only its
            // name is needed for ComponentName.
            Class serviceCls = Class.forName(xorDecode(197, 235, 6440), false, context.getClassLoader());
            // Steps run in a fixed order: service, receiver, then two plain components. A class
            // that cannot be found stops the rest, and the catch below only logs.
            setServiceState(context, enabled, serviceAction, serviceCls);
            Class receiverCls = Class.forName(xorDecode(235, 276, 3012), false, context.getClassLoader());
            setReceiverState(context, enabled, receiverCls);
            Class firstComponentCls = Class.forName(xorDecode(276, 310, 700), false, context.getClassLoader());
            setComponentState(context, enabled, firstComponentCls);
            Class secondComponentCls = Class.forName(xorDecode(310, 344, 9915), false, context.getClassLoader());
            setComponentState(context, enabled, secondComponentCls);
        } catch (Throwable e) {
            StringBuilder sb = new StringBuilder();
            sb.append(xorDecode(344, 371, 1827)).append(e.getMessage());
            Logger2.debug(xorDecode(371, 387, 7731), sb.toString());
        }
    }

    private static void setComponentState(Context context, boolean enable, Class cls) {
        int newState;
        String TAG = xorDecode(387, 403, 8743);
        try {
            if (context == null) {
                Logger2.error(TAG, xorDecode(403, 447, 5191));
                return;
            }
            if (cls == null) return;
            Context appContext = context.getApplicationContext();
            PackageManager pm = appContext.getPackageManager();
            if (pm == null) {
                Logger2.error(TAG, xorDecode(447, 498, 3272));
                return;
            }
            // ENABLED is 1 and DISABLED is 2, so enable=true gives newState 1.
            newState = enable ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
            ComponentName cn = new ComponentName(context, cls);
            // A component never set at runtime reports DEFAULT (0), not its manifest state, so the
            // first call writes an explicit state even when the manifest already matches.
            int curState = pm.getComponentEnabledSetting(cn);
            if (curState == newState) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(cn.getClassName()).append(xorDecode(498, 511, 9207)).append(enable).append(xorDecode(511, 532, 9244));
                Logger2.debug(TAG, stringBuilder.toString());
                return;
            }
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(cn).append(xorDecode(532, 569, 3244)).append(newState);
            Logger2.debug(TAG, stringBuilder.toString());
            // DONT_KILL_APP keeps the app's process running while the state changes.
            pm.setComponentEnabledSetting(cn, newState, PackageManager.DONT_KILL_APP);
        } catch (Throwable e) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(xorDecode(569, 598, 9465)).append(e.getMessage());
            Logger2.warn(TAG, stringBuilder.toString());
        }
    }

    private static void setServiceState(Context context, boolean enabled, String actionString, Class cls) {
        String TAG = xorDecode(598, 614, 4798);
        try {
            if (context == null) {
                Logger2.error(TAG, xorDecode(614, 658, 3691));
                return;
            }
            Context appContext = context.getApplicationContext();
            PackageManager pm = appContext.getPackageManager();
            if (pm == null) {
                Logger2.error(TAG, xorDecode(658, 709, 7084));
                return;
            }
            String pkgName = context.getPackageName();
            int newState = enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
            Intent it = new Intent();
            it.setPackage(pkgName);
            it.setAction(actionString);
            // GET_DISABLED_COMPONENTS lets a service that was earlier disabled still resolve, so
            // it can be switched back on.
            ResolveInfo rInfo = pm.resolveService(it, PackageManager.GET_DISABLED_COMPONENTS);
            if (rInfo != null) {
                ServiceInfo serviceInfo = rInfo.serviceInfo;
                if (serviceInfo == null) return;
                String serviceName = serviceInfo.name;
                if (TextUtils.isEmpty(serviceName)) return;
                try {
                    // The resolved service must be cls or a subclass of it; any other class found
                    // for the action is logged and left untouched. Lookup here uses this class's
                    // own loader, not the context loader.
                    if (cls.isAssignableFrom(Class.forName(serviceName))) {
                        // Built from the resolved service info rather than from cls, so the
                        // component actually declared for the action is changed.
                        ComponentName cn = new ComponentName(serviceInfo.packageName, serviceInfo.name);
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(cn).append(xorDecode(709, 747, 6553)).append(newState);
                        Logger2.debug(TAG, stringBuilder.toString());
                        int curState = pm.getComponentEnabledSetting(cn);
                        if (curState == newState) {
                            StringBuilder stringBuilder2 = new StringBuilder();
                            stringBuilder2.append(xorDecode(747, 774, 1255)).append(enabled).append(xorDecode(774, 795, 4805));
                            Logger2.debug(TAG, stringBuilder2.toString());
                            return;
                        }
                        pm.setComponentEnabledSetting(cn, newState, PackageManager.DONT_KILL_APP);
                    } else {
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(xorDecode(795, 815, 6099)).append(serviceName).append(xorDecode(815, 836, 7691)).append(cls.getName());
                        Logger2.error(TAG, stringBuilder.toString());
                        return;
                    }
                } catch (ClassNotFoundException e) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(xorDecode(836, 862, 6813)).append(serviceName);
                    Logger2.warn(TAG, stringBuilder.toString());
                    return;
                }
                return;
            }
            // Reached only when no service in this package answers the action.
            Logger2.warn(TAG, xorDecode(862, 887, 3588));
        } catch (Throwable e) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(xorDecode(887, 915, 269)).append(e.getMessage());
            Logger2.warn(TAG, stringBuilder.toString());
        }
    }

    public static boolean isAvailable(Context context) {
        // The first answer is cached, so the config check runs once per process.
        if (cachedAvailable != null) return cachedAvailable;
        if (matchesConfig(context)) {
            cachedAvailable = true;
        } else {
            cachedAvailable = false;
        }
        return cachedAvailable;
    }

    /**
     * Mutates the caller's intent: it sets the package and, for non-system calls, also a decoded
     * action and the package name as a category. It returns true only for a resolvable exported
     * activity that passes the filters below.
     */
    public static boolean canStartActivity(Context context, String pkg, Intent intent, boolean system) {
        String TAG = xorDecode(915, 931, 9387);
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) return false;
            intent.setPackage(pkg);
            if (!system) {
                intent.setAction(xorDecode(931, 964, 1143));
                intent.addCategory(pkg);
            }
            ResolveInfo info = packageManager.resolveActivity(intent, 0);
            if (info == null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(xorDecode(964, 1003, 5181)).append(intent);
                Logger2.warn(TAG, stringBuilder.toString());
                return false;
            }
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(xorDecode(1003, 1023, 7818)).append(info.activityInfo.name).append(xorDecode(1023, 1031, 8559))
                    .append(info.activityInfo.theme).append(xorDecode(1031, 1042, 2732)).append(info.activityInfo.exported)
                    .append(xorDecode(1042, 1052, 3500)).append(info.activityInfo.enabled);
            Logger2.debug(TAG, stringBuilder.toString());
            // The activity must be exported and, unless pkg is in excludedPkgs, enabled. For
            // example, an exported but disabled activity passes only for an excluded package.
            if (info.activityInfo.exported && (!isAllowed(pkg) || info.activityInfo.enabled)) {
                // After that gate, the target must either be in allowPkgs or declare
                // Theme_Translucent_NoTitleBar; any other theme is refused.
                if (!allowPkgs.contains(pkg)
                        && info.activityInfo.theme != android.R.style.Theme_Translucent_NoTitleBar) {
                    stringBuilder = new StringBuilder();
                    stringBuilder.append(info.activityInfo.name).append(xorDecode(1052, 1125, 9159));
                    Logger2.warn(TAG, stringBuilder.toString());
                    return false;
                }
            } else {
                Logger2.warn(TAG, xorDecode(1133, 1170, 5970));
                return false;
            }
            stringBuilder = new StringBuilder();
            stringBuilder.append(xorDecode(1125, 1133, 664)).append(intent);
            Logger2.debug(TAG, stringBuilder.toString());
            return true;
        } catch (Throwable e) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(xorDecode(1170, 1198, 7899)).append(e);
            Logger2.warn(TAG, stringBuilder.toString());
        }
        return false;
    }

    /**
     * Returns true when pkg is absent from excludedPkgs, and logs the verdict at verbose level.
     */
    private static boolean isAllowed(String pkg) {
        boolean stopped = excludedPkgs.contains(pkg);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(xorDecode(1198, 1206, 4800)).append(pkg).append(xorDecode(1206, 1242, 2327)).append(!stopped);
        Logger2.verbose(xorDecode(1242, 1258, 9496), stringBuilder.toString());
        return !stopped;
    }

    /**
     * Works like setComponentState but has no null check on cls.
     */
    private static void setReceiverState(Context context, boolean enabled, Class cls) {
        String TAG = xorDecode(1258, 1274, 2528);
        try {
            if (context == null) {
                Logger2.error(TAG, xorDecode(1274, 1318, 2742));
                return;
            }
            Context appContext = context.getApplicationContext();
            PackageManager pm = appContext.getPackageManager();
            if (pm == null) {
                Logger2.error(TAG, xorDecode(1318, 1369, 7790));
                return;
            }
            int newState = enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
            ComponentName cn = new ComponentName(context, cls);
            // Comparing before writing avoids a needless setComponentEnabledSetting call when the
            // state already matches.
            int curState = pm.getComponentEnabledSetting(cn);
            if (curState == newState) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(cn.getClassName()).append(xorDecode(1369, 1382, 8629)).append(enabled).append(xorDecode(1382, 1403, 779));
                Logger2.debug(TAG, stringBuilder.toString());
                return;
            }
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(cn).append(xorDecode(1403, 1448, 2003)).append(newState);
            Logger2.debug(TAG, stringBuilder.toString());
            pm.setComponentEnabledSetting(cn, newState, PackageManager.DONT_KILL_APP);
        } catch (Throwable e) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(xorDecode(1448, 1484, 1179)).append(e.getMessage());
            Logger2.warn(TAG, stringBuilder.toString());
        }
    }

    /**
     * True only when the configured value is non-empty and equals expectedValue ignoring case; a
     * null or empty value gives false without an exception.
     */
    private static boolean matchesConfig(Context context) {
        try {
            String appKey = NetworkConst.configValue;
            if (!TextUtils.isEmpty(appKey) && TextUtils.equals(expectedValue, appKey.toLowerCase())) {
                return true;
            }
        } catch (Throwable e) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(xorDecode(1484, 1516, 940)).append(e);
            Logger2.error(xorDecode(1516, 1532, 9218), stringBuilder.toString());
        }
        return false;
    }
}
