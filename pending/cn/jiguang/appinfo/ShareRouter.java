/*
 * Delivers an action, given as a target name, an action string and a bundle, to a component that
 * may run in another process of the same app. sendAction finds the class's declared process and
 * calls routeAction. routeAction runs handleCommand directly when that process is the current one;
 * otherwise it tries the IDataShare binding for that process, then a ContentProvider call whose
 * URI is looked up and cached per process. When routing yields null, sendAction falls back to
 * starting the component by intent. handleCommand is the receiving end. A null Bundle means not
 * handled throughout, and an empty Bundle means delivered with no data.
 */
package cn.jiguang.appinfo;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.android.IDataShare;
import cn.jiguang.api.JCoreManager;
import cn.jiguang.device.DeviceInfo2;
import cn.jiguang.dispatch.SessionManager;
import cn.jiguang.internal.ActionManager;
import cn.jiguang.internal.JCoreInternalHelper;
import cn.jiguang.log.Logger2;
import cn.jpush.android.service.DataShare;
import cn.jpush.android.service.JCommonService;
import cn.jpush.android.service.PushReceiver;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ShareRouter {
    /**
     * Table read only through decode. Each string is a start, end and key slice of it, chosen at
     * the call site.
     */
    private static short[] encodedStrings = new short[]{(short)9697, (short)9719, (short)9724, (short)9718, (short)9680, (short)9707, (short)9683, (short)9723, (short)9718, (short)9726, (short)9662, (short)9650, (short)3050, (short)3053, (short)3013, (short)3027, (short)3027, (short)3013, (short)3022, (short)3015, (short)3013, (short)3026, (short)8791, (short)3977, (short)3982, (short)3988, (short)3973, (short)3986, (short)3982, (short)3969, (short)3980, (short)3999, (short)3969, (short)3984, (short)3977, (short)2302, (short)2218, (short)2297, (short)2232, (short)2224, (short)2237, (short)2229, (short)2297, (short)2231, (short)2230, (short)2221, (short)2297, (short)2239, (short)2230, (short)2220, (short)2231, (short)2237, (short)2293, (short)2297, (short)6621, (short)6609, (short)6548, (short)6604, (short)348, (short)310, (short)275, (short)262, (short)275, (short)290, (short)256, (short)285, (short)260, (short)283, (short)278, (short)279, (short)256, (short)1052, (short)4243, (short)4255, (short)4254, (short)4228, (short)4245, (short)4254, (short)4228, (short)4298, (short)4319, (short)4319, (short)2084, (short)2126, (short)2149, (short)2173, (short)2148, (short)2150, (short)2149, (short)2155, (short)2158, (short)2138, (short)2168, (short)2149, (short)2172, (short)2147, (short)2158, (short)2159, (short)2168, (short)7438, (short)7433, (short)7457, (short)7479, (short)7479, (short)7457, (short)7466, (short)7459, (short)7457, (short)7478, (short)9392, (short)9408, (short)9430, (short)9437, (short)9431, (short)9457, (short)9418, (short)9441, (short)9430, (short)9424, (short)9430, (short)9434, (short)9413, (short)9430, (short)9409, (short)9375, (short)9363, (short)1046, (short)1024, (short)1035, (short)1025, (short)1063, (short)1052, (short)1078, (short)1024, (short)1047, (short)1043, (short)1036, (short)1030, (short)1024, (short)1097, (short)1093, (short)1848, (short)1855, (short)1834, (short)1849, (short)1855, (short)1816, (short)1838, (short)1849, (short)1853, (short)1826, (short)1832, (short)1838, (short)1895, (short)1899, (short)9382, (short)9386, (short)9449, (short)9451, (short)9444, (short)9389, (short)9470, (short)9386, (short)9452, (short)9443, (short)9444, (short)9454, (short)9386, (short)9449, (short)9445, (short)9447, (short)9466, (short)9445, (short)9444, (short)9455, (short)9444, (short)9470, (short)9482, (short)9500, (short)9495, (short)9501, (short)9531, (short)9472, (short)9530, (short)9494, (short)9492, (short)9481, (short)9494, (short)9495, (short)9500, (short)9495, (short)9485, (short)9557, (short)9561, (short)6731, (short)6670, (short)6742, (short)83, (short)84, (short)124, (short)106, (short)106, (short)124, (short)119, (short)126, (short)124, (short)107, (short)1405, (short)9032, (short)9054, (short)9045, (short)9055, (short)9081, (short)9026, (short)9067, (short)9033, (short)9044, (short)9037, (short)9042, (short)9055, (short)9054, (short)9033, (short)8983, (short)8987, (short)9038, (short)9033, (short)9042, (short)8966, (short)7922, (short)7934, (short)8836, (short)8835, (short)8856, (short)8913, (short)8856, (short)8834, (short)8913, (short)8863, (short)8836, (short)8861, (short)8861, (short)8925, (short)8913, (short)8850, (short)8857, (short)8852, (short)8850, (short)8858, (short)8913, (short)8833, (short)8835, (short)8862, (short)8839, (short)8856, (short)8853, (short)8852, (short)8835, (short)8913, (short)8850, (short)8862, (short)8863, (short)8855, (short)8856, (short)8854, (short)6458, (short)6456, (short)6437, (short)6460, (short)6435, (short)6446, (short)6447, (short)6456, (short)6506, (short)6441, (short)6443, (short)6438, (short)6438, (short)6512, (short)9347, (short)9422, (short)9414, (short)9414, (short)9431, (short)9347, (short)9414, (short)9369, (short)5511, (short)5504, (short)5544, (short)5566, (short)5566, (short)5544, (short)5539, (short)5546, (short)5544, (short)5567, (short)3447, (short)9760, (short)9782, (short)9789, (short)9783, (short)9855, (short)9843, (short)8179, (short)8165, (short)8174, (short)8164, (short)8096, (short)8161, (short)8172, (short)8172, (short)8096, (short)8166, (short)8161, (short)8169, (short)8172, (short)8165, (short)8164, (short)8108, (short)8096, (short)1782, (short)5049, (short)5054, (short)5014, (short)4992, (short)4992, (short)5014, (short)5021, (short)5012, (short)5014, (short)4993, (short)1425, (short)1436, (short)1415, (short)1424, (short)1430, (short)1409, (short)1469, (short)1428, (short)1435, (short)1425, (short)1433, (short)1424, (short)1497, (short)1493, (short)4341, (short)4338, (short)4328, (short)4345, (short)4334, (short)4338, (short)4349, (short)4336, (short)4323, (short)4349, (short)4332, (short)4341, (short)8989, (short)8976, (short)8971, (short)8988, (short)8986, (short)8973, (short)9009, (short)8984, (short)8983, (short)8989, (short)8981, (short)8988, (short)9045, (short)9049, (short)8983, (short)8982, (short)8973, (short)9049, (short)8970, (short)8972, (short)8969, (short)8969, (short)8982, (short)8971, (short)8973, (short)9049, (short)451, (short)473, (short)510, (short)457, (short)474, (short)486, (short)453, (short)461, (short)461, (short)463, (short)462, (short)483, (short)452, (short)2913, (short)2918, (short)2931, (short)2918, (short)2935, (short)4139, (short)4133, (short)4140, (short)4119, (short)4141, (short)4158, (short)4141, (short)4134, (short)4156, (short)4119, (short)4138, (short)4157, (short)4134, (short)4140, (short)4132, (short)4141, (short)6931, (short)6941, (short)6932, (short)6959, (short)6933, (short)6918, (short)6933, (short)6942, (short)6916, (short)6959, (short)6930, (short)6917, (short)6942, (short)6932, (short)6940, (short)6933, (short)6959, (short)6931, (short)6941, (short)6932, (short)6410, (short)6404, (short)6413, (short)6454, (short)6412, (short)6431, (short)6412, (short)6407, (short)6429, (short)6454, (short)6411, (short)6428, (short)6407, (short)6413, (short)6405, (short)6412, (short)6454, (short)6408, (short)6410, (short)6429, (short)6400, (short)6406, (short)6407, (short)5588, (short)5594, (short)5587, (short)5608, (short)5586, (short)5569, (short)5586, (short)5593, (short)5571, (short)5608, (short)5589, (short)5570, (short)5593, (short)5587, (short)5595, (short)5586, (short)5608, (short)5572, (short)5587, (short)5596, (short)5608, (short)5571, (short)5582, (short)5575, (short)5586, (short)1784, (short)1782, (short)1791, (short)1697, (short)4574, (short)4499, (short)4497, (short)4486, (short)4552, (short)9056, (short)9023, (short)9000, (short)8999, (short)8984, (short)9013, (short)9020, (short)9001, (short)9078, (short)3855, (short)3905, (short)3926, (short)3917, (short)3911, (short)3919, (short)3910, (short)3865, (short)6566, (short)6575, (short)6531, (short)6529, (short)6529, (short)6531, (short)6530, (short)6591, (short)6537, (short)6558, (short)6554, (short)6533, (short)6543, (short)6537, (short)6604, (short)6532, (short)6541, (short)6530, (short)6536, (short)6528, (short)6537, (short)6604, (short)6559, (short)6553, (short)6543, (short)6543, (short)6537, (short)6537, (short)6536, (short)6592, (short)938, (short)931, (short)911, (short)914, (short)901, (short)3854, (short)3883, (short)3885, (short)3894, (short)3852, (short)3899, (short)3901, (short)3899, (short)3895, (short)3880, (short)3899, (short)3884, (short)3966, (short)3894, (short)3903, (short)3888, (short)3898, (short)3890, (short)3899, (short)3966, (short)3885, (short)3883, (short)3901, (short)3901, (short)3899, (short)3899, (short)3898, (short)3954, (short)4456, (short)4479, (short)4464, (short)4463, (short)4450, (short)4459, (short)4478, (short)4317, (short)4330, (short)4332, (short)4330, (short)4326, (short)4345, (short)4330, (short)4349, (short)4271, (short)4320, (short)4321, (short)4317, (short)4330, (short)4332, (short)4330, (short)4326, (short)4345, (short)4330, (short)4259, (short)2110, (short)2056, (short)2079, (short)2075, (short)2052, (short)2062, (short)2056, (short)2125, (short)2050, (short)2051, (short)2110, (short)2073, (short)2060, (short)2079, (short)2073, (short)2094, (short)2050, (short)2048, (short)2048, (short)2060, (short)2051, (short)2057, (short)2113, (short)1379, (short)1390, (short)1397, (short)1378, (short)1380, (short)1395, (short)1359, (short)1382, (short)1385, (short)1379, (short)1387, (short)1378, (short)1319, (short)1378, (short)1341};
    /**
     * Maps process name to provider URI string. It is a synchronized HashMap and holds only
     * non-empty values.
     */
    private static Map<String, String> processAuthorities = Collections.synchronizedMap(new HashMap<String, String>());

    // Decodes an XOR-obfuscated string from the table.
    private static String decode(int start, int end, int key) {
        // Result length is end - start, with end exclusive, so decode(22, 23, k) yields a single
        // character.
        char[] array = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            array[i] = (char)(ShareRouter.encodedStrings[start + i] ^ key);
        }
        return new String(array);
    }

    /**
     * Private so the only instance is the one in SingletonHolder.
     */
    private ShareRouter() {
    }

    /**
     * Returns the Bundle from IDataShare.execute for one fixed target. For any other target it
     * calls onAction and returns an empty Bundle to mark delivery. It returns null when no
     * interface exists for processName or when a throwable is caught, which makes routeAction go
     * on to the provider path.
     */
    private Bundle invokeDataShare(final String target, final String action, final Bundle bundle, final String processName) {
        final String ds = ShareRouter.decode(0, 12, 9618);
        final String tag = ShareRouter.decode(12, 22, 2976);
        // Text used only in log messages: target, a one-char separator, then the action.
        final String description = target + ShareRouter.decode(22, 23, 8825) + action;
        try {
            final IDataShare dataShareInterface = DataShare.getInstance(processName);
            if (dataShareInterface != null) {
                Logger2.debug(tag, ds + description);
                // The constant is the receiver of equals, so a null target falls through to
                // onAction instead of throwing.
                if (ShareRouter.decode(23, 35, 4032).equals(target)) {
                    return dataShareInterface.execute(target, action, bundle);
                }
                dataShareInterface.onAction(target, action, bundle);
                return new Bundle();
            }
            Logger2.debug(tag, processName + ShareRouter.decode(35, 54, 2265) + description);
        }
        catch (Throwable t) {
            Logger2.warn(tag, ds + description + ShareRouter.decode(54, 58, 6641) + t);
        }
        return null;
    }

    public static ShareRouter getInstance() {
        return SingletonHolder.getInstance();
    }

    // Finds the provider URI hosted in the given process; only non-empty results are cached.
    private static String getProcessAuthority(final Context context, final String processName) {
        // The map is a synchronized wrapper, so this get and the later put are each atomic, but
        // the check-then-put pair is not. Two threads may both compute and store the same value.
        String cached = processAuthorities.get(processName);
        if (!TextUtils.isEmpty((CharSequence)cached)) {
            return cached;
        }
        // First candidate authority is the package name plus a fixed suffix. It is accepted only
        // if the provider registered under it runs in exactly processName.
        String authority = context.getPackageName() + ShareRouter.decode(58, 71, 370);
        ProviderInfo providerInfo = DeviceInfo2.findProviderInfo(context, context.getPackageName(), authority);
        String providerProcess = providerInfo != null ? providerInfo.processName : null;
        final String suffix = ShareRouter.decode(71, 72, 1075);
        final String prefix = ShareRouter.decode(72, 82, 4336);
        // processName is the receiver here, so it must be non-null. routeAction passes only
        // non-empty names.
        if (!processName.equals(providerProcess)) {
            // Second candidate authority, checked the same way. Only one of the two providers
            // needs to run in the requested process.
            authority = context.getPackageName() + ShareRouter.decode(82, 99, 2058);
            providerInfo = DeviceInfo2.findProviderInfo(context, context.getPackageName(), authority);
            providerProcess = providerInfo != null ? providerInfo.processName : null;
            if (!processName.equals(providerProcess)) {
                // Neither provider runs in processName. "" is returned and nothing is cached, so
                // the next call repeats both lookups.
                return "";
            }
        }
        // The URI string is the fixed prefix, the authority and a one-char suffix. It is cached
        // per process and later parsed with Uri.parse.
        final String result = prefix + authority + suffix;
        processAuthorities.put(processName, result);
        return result;
    }

    /**
     * Starts the class by explicit intent with this action, this package and the extras. A
     * BroadcastReceiver gets sendBroadcast and true. A Service returns true only when startService
     * gives a non-null ComponentName. A null class, any other type or a throwable gives false.
     */
    private boolean startComponent(final Context context, final Class clazz, final String action, final Bundle extras) {
        final String tag = ShareRouter.decode(99, 109, 7492);
        // clazz is null when sendAction could not load the class by name.
        if (clazz == null) {
            return false;
        }
        final String description = clazz.getName() + ShareRouter.decode(109, 110, 9374) + action;
        try {
            final Intent intent = new Intent();
            intent.setClass(context, clazz);
            intent.setAction(action);
            intent.setPackage(context.getPackageName());
            if (extras != null) {
                intent.putExtras(extras);
            }
            // The receiver check comes first, so a class that is a receiver is never started as a
            // service.
            if (BroadcastReceiver.class.isAssignableFrom(clazz)) {
                context.sendBroadcast(intent);
                Logger2.debug(tag, ShareRouter.decode(110, 126, 9395) + description);
                return true;
            }
            if (Service.class.isAssignableFrom(clazz)) {
                // startService returns null when no matching service is found. Exceptions it
                // throws are caught below and end in false.
                if (context.startService(intent) != null) {
                    Logger2.debug(tag, ShareRouter.decode(126, 141, 1125) + description);
                    return true;
                }
                Logger2.warn(tag, ShareRouter.decode(141, 155, 1867) + description + ShareRouter.decode(155, 177, 9354));
            }
        }
        catch (Throwable t) {
            Logger2.warn(tag, ShareRouter.decode(177, 194, 9593) + description + ShareRouter.decode(194, 197, 6763) + t);
        }
        return false;
    }

    /**
     * Sends the request through ContentResolver.call to the provider hosted in processName. It
     * returns the provider's Bundle, which may itself be null, or null when no provider URI is
     * found or the call throws.
     */
    private Bundle callProvider(final Context context, final String target, final String action, final Bundle extras, final String processName) {
        final String tag = ShareRouter.decode(197, 207, 25);
        final String description = target + ShareRouter.decode(207, 208, 1363) + action;
        Bundle bundle = null;
        try {
            final String authorityUri = getProcessAuthority(context, processName);
            if (!TextUtils.isEmpty((CharSequence)authorityUri)) {
                Logger2.debug(tag, ShareRouter.decode(208, 228, 9019) + authorityUri + ShareRouter.decode(228, 230, 7902) + description);
                // The target goes in as the provider method and the action as its string argument,
                // so the receiving provider must read them in that order.
                bundle = context.getContentResolver().call(Uri.parse(authorityUri), target, action, extras);
            }
            else {
                Logger2.debug(tag, ShareRouter.decode(230, 264, 8945));
            }
        }
        catch (Throwable t) {
            Logger2.warn(tag, ShareRouter.decode(264, 278, 6474) + t);
        }
        return bundle;
    }

    /**
     * Order: same process handled directly, then IDataShare, then ContentProvider. It returns null
     * when processName or the current process name is empty, or when both remote paths return
     * null.
     */
    public Bundle routeAction(final Context context, final String target, final String action, final Bundle bundle, final String processName) {
        if (!TextUtils.isEmpty((CharSequence)processName)) {
            final String currentProcess = DeviceInfo2.getProcessName(context);
            if (!TextUtils.isEmpty((CharSequence)currentProcess)) {
                if (currentProcess.equals(processName)) {
                    // Same process: no IPC. handleCommand's result, null included, is returned as
                    // is and the remote paths are skipped.
                    return this.handleCommand(context, target, action, bundle);
                }
                final Bundle invokeDataShare = this.invokeDataShare(target, action, bundle, processName);
                if (invokeDataShare != null) {
                    return invokeDataShare;
                }
                final Bundle callProvider = this.callProvider(context, target, action, bundle, processName);
                if (callProvider != null) {
                    return callProvider;
                }
            }
        }
        return null;
    }

    /**
     * Trace: a Service class declared in a remote process gets that process name, and routeAction
     * tries IDataShare and then the provider. If the class fails to load, processName and
     * targetClass stay null, so routeAction returns null at once and startComponent returns false.
     * The same happens for a class that is neither Service nor BroadcastReceiver.
     */
    public boolean sendAction(final Context context, final String className, final String action, final Bundle bundle) {
        final String ld = ShareRouter.decode(278, 286, 9379);
        final String tag = ShareRouter.decode(286, 296, 5581);
        final String description = className + ShareRouter.decode(296, 297, 3417) + action;
        String processName = null;
        Class<?> targetClass = null;
        try {
            targetClass = Class.forName(className);
            if (Service.class.isAssignableFrom(targetClass)) {
                processName = DeviceInfo2.getServiceProcessName(context, className);
            }
            else if (BroadcastReceiver.class.isAssignableFrom(targetClass)) {
                processName = DeviceInfo2.getReceiverProcessName(context, className);
            }
        }
        catch (Throwable t) {
            // A load or lookup failure is only logged here. The routing attempts below still run
            // with the null values.
            Logger2.debug(tag, description + ld + t);
        }
        try {
            if (this.routeAction(context, className, action, bundle, processName) != null) {
                return true;
            }
            // Fallback used only when every routing path returned null. It starts the component
            // through the system instead of calling it directly.
            if (this.startComponent(context, targetClass, action, bundle)) {
                return true;
            }
        }
        catch (Throwable t2) {
            Logger2.warn(tag, ShareRouter.decode(297, 303, 9811) + description + ld + t2);
        }
        // Reached when both routing and starting failed, or when either threw.
        Logger2.error(tag, ShareRouter.decode(303, 320, 8064) + description);
        return false;
    }

    /**
     * Receiving side of routeAction. It returns a Bundle when handled, an empty one when there is
     * no data, and null when not handled or when any throwable is caught.
     */
    public Bundle handleCommand(final Context context, final String target, final String action, final Bundle bundle) {
        final String sd = ShareRouter.decode(320, 321, 1752);
        final String tag = ShareRouter.decode(321, 331, 5107);
        try {
            Logger2.debug(tag, ShareRouter.decode(331, 345, 1525) + target + sd + action);
            // One fixed target name is served here directly. Any other target is treated as a
            // class name to load.
            final boolean isCoreTarget = ShareRouter.decode(345, 357, 4284).equals(target);
            final String unhandledPrefix = ShareRouter.decode(357, 383, 9081);
            if (isCoreTarget) {
                // action is the receiver of equals here, so a null action throws, which is caught
                // and returns null.
                if (action.equals(ShareRouter.decode(383, 396, 426))) {
                    // Status query: answers with a Bundle holding one boolean, whether
                    // SessionManager reports its session as started.
                    final boolean started = SessionManager.getInstance().isStarted();
                    final Bundle result = new Bundle();
                    result.putBoolean(ShareRouter.decode(396, 401, 2834), started);
                    return result;
                }
                if (ShareRouter.decode(401, 417, 4168).equals(action)) {
                    // Event request: the bundle must be non-null, or getInt throws and the catch
                    // returns null. A missing int key reads as 0.
                    final int command = bundle.getInt(ShareRouter.decode(417, 437, 7024));
                    final String eventAction = bundle.getString(ShareRouter.decode(437, 460, 6505));
                    final String eventType = bundle.getString(ShareRouter.decode(460, 485, 5559));
                    Logger2.debug(tag, ShareRouter.decode(485, 489, 1691) + command + ShareRouter.decode(489, 494, 4594) + eventAction + ShareRouter.decode(494, 503, 9036) + eventType + ShareRouter.decode(503, 511, 3875) + bundle);
                    final Object event = JCoreManager.onEvent(context, eventType, command, eventAction, bundle);
                    // Only a Bundle result is passed back. Any other return value from onEvent
                    // gives null even though the event ran.
                    if (event instanceof Bundle) {
                        return (Bundle)event;
                    }
                    return null;
                }
                // Unknown action for the core target: logged as unhandled, with null returned.
                Logger2.error(tag, unhandledPrefix + target + sd + action);
                return null;
            }
            // A null or unknown class name throws here and ends in the catch with null.
            final Class<?> targetClass = Class.forName(target);
            if (!BroadcastReceiver.class.isAssignableFrom(targetClass) && !Service.class.isAssignableFrom(targetClass)) {
                Logger2.error(tag, unhandledPrefix + target + sd + action);
                return null;
            }
            // JCommonService subclasses are never instantiated. The action and bundle go to
            // JCoreInternalHelper.onEvent with the fixed arguments 2 and true, and an empty Bundle
            // reports delivery.
            if (JCommonService.class.isAssignableFrom(targetClass)) {
                Logger2.debug(tag, ShareRouter.decode(511, 541, 6636) + target + sd + action);
                JCoreInternalHelper.getInstance().onEvent(context, ShareRouter.decode(541, 546, 992), 2, true, action, bundle);
                return new Bundle();
            }
            // Explicit intent like the one in startComponent, plus a category equal to the package
            // name. The bundle, when present, is added as extras.
            final Intent intent = new Intent(action);
            intent.setClass(context, targetClass);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            intent.setPackage(context.getPackageName());
            intent.addCategory(context.getPackageName());
            // PushReceiver subclasses go through ActionManager with one string extra from the
            // bundle, or null when there is no bundle, together with the built intent.
            if (PushReceiver.class.isAssignableFrom(targetClass)) {
                Logger2.debug(tag, ShareRouter.decode(546, 574, 3934) + target + sd + action);
                ActionManager.getInstance().handleMessage(context, (bundle == null) ? null : bundle.getString(ShareRouter.decode(574, 581, 4379)), intent);
            }
            else if (BroadcastReceiver.class.isAssignableFrom(targetClass)) {
                // Other receivers are created with newInstance, which needs an accessible no-arg
                // constructor. onReceive is then called synchronously on this thread instead of
                // through a broadcast.
                Logger2.debug(tag, ShareRouter.decode(581, 600, 4239) + target + sd + action);
                ((BroadcastReceiver)targetClass.newInstance()).onReceive(context, intent);
            }
            else {
                // Services are created the same way and only onStartCommand is called, with flags
                // 0 and startId 0. The instance is built here and not through the system's service
                // start.
                Logger2.debug(tag, ShareRouter.decode(600, 623, 2157) + target + sd + action);
                ((Service)targetClass.newInstance()).onStartCommand(intent, 0, 0);
            }
            // Empty Bundle: delivered, with no data to return.
            return new Bundle();
        }
        catch (Throwable t) {
            // Any throwable ends up here, including reflection failures and null bundle or action,
            // and the method returns null.
            Logger2.error(tag, ShareRouter.decode(623, 638, 1287) + t);
        }
        return null;
    }

    public static final class SingletonHolder
    {
        private static final ShareRouter INSTANCE;

        static {
            // Eager creation inside the holder's static initializer, so the instance exists as
            // soon as getInstance first touches the holder.
            INSTANCE = new ShareRouter();
        }

        public static ShareRouter getInstance() {
            return INSTANCE;
        }
    }
}
