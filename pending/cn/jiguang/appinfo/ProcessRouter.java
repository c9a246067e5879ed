/*
 * Works out which process hosts the app's JCommonService subclass, and routes actions either
 * toward that process or straight into the local dispatcher. getServiceName resolves the service
 * class once, first by an intent query limited to this package and then by a component scan, and
 * caches the result. getProcessName builds on that result and is also cached. isCurrentProcess
 * compares it with the running process. dispatchToService hands off to ShareRouter when a service
 * was found and to PushBootstrap when none was, while dispatchToCore always stays in the calling
 * process.
 */
package cn.jiguang.appinfo;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ComponentInfo;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.broadcast.ActionDispatcher;
import cn.jiguang.api.JCoreManager;
import cn.jiguang.device.DeviceInfo2;
import cn.jiguang.log.Logger2;
import cn.jiguang.startup.PushBootstrap;
import cn.jpush.android.service.JCommonService;

public class ProcessRouter {
    /**
     * Table read only through decode: each string is a slice of this array, and each call site
     * gives its own start, end and key.
     */
    private static short[] encodedStrings = new short[]{(short)7626, (short)7619, (short)7663, (short)7661, (short)7661, (short)7663, (short)7662, (short)7635, (short)7653, (short)7666, (short)7670, (short)7657, (short)7651, (short)7653, (short)7624, (short)7653, (short)7660, (short)7664, (short)7653, (short)7666, (short)8772, (short)8770, (short)8788, (short)8771, (short)8721, (short)8770, (short)8788, (short)8771, (short)8775, (short)8792, (short)8786, (short)8788, (short)8801, (short)8771, (short)8798, (short)8786, (short)8788, (short)8770, (short)8770, (short)8721, (short)8792, (short)8770, (short)8721, (short)8786, (short)8772, (short)8771, (short)8801, (short)8771, (short)8798, (short)8786, (short)8788, (short)8770, (short)8770, (short)8831, (short)8784, (short)8796, (short)8788, (short)8715, (short)8996, (short)8994, (short)9012, (short)8995, (short)9073, (short)8994, (short)9012, (short)8995, (short)8999, (short)9016, (short)9010, (short)9012, (short)8961, (short)8995, (short)9022, (short)9010, (short)9012, (short)8994, (short)8994, (short)9073, (short)9016, (short)8994, (short)9067, (short)2110, (short)2103, (short)2093, (short)2102, (short)2108, (short)2168, (short)2093, (short)2091, (short)2109, (short)2090, (short)2059, (short)2109, (short)2090, (short)2094, (short)2097, (short)2107, (short)2109, (short)2075, (short)2100, (short)2105, (short)2091, (short)2091, (short)2168, (short)2146, (short)485, (short)492, (short)448, (short)450, (short)450, (short)448, (short)449, (short)508, (short)458, (short)477, (short)473, (short)454, (short)460, (short)458, (short)487, (short)458, (short)451, (short)479, (short)458, (short)477, (short)5863, (short)5866, (short)5802, (short)5870, (short)5869, (short)5859, (short)5873, (short)5861, (short)5866, (short)5859, (short)5802, (short)5873, (short)5879, (short)5857, (short)5878, (short)5802, (short)5879, (short)5857, (short)5878, (short)5874, (short)5869, (short)5863, (short)5857, (short)5802, (short)5861, (short)5863, (short)5872, (short)5869, (short)5867, (short)5866, (short)4736, (short)4802, (short)4825, (short)4736, (short)4807, (short)4805, (short)4820, (short)4835, (short)4815, (short)4813, (short)4813, (short)4815, (short)4814, (short)4851, (short)4805, (short)4818, (short)4822, (short)4809, (short)4803, (short)4805, (short)4846, (short)4801, (short)4813, (short)4805, (short)4819, (short)7167, (short)7165, (short)7148, (short)7117, (short)7147, (short)7165, (short)7146, (short)7115, (short)7165, (short)7146, (short)7150, (short)7153, (short)7163, (short)7165, (short)7131, (short)7156, (short)7161, (short)7147, (short)7147, (short)7096, (short)7166, (short)7161, (short)7153, (short)7156, (short)7165, (short)7164, (short)7074, (short)7956, (short)8022, (short)8013, (short)7956, (short)8019, (short)8017, (short)8000, (short)8055, (short)8027, (short)8025, (short)8004, (short)8027, (short)8026, (short)8017, (short)8026, (short)8000, (short)8061, (short)8026, (short)8018, (short)8027, (short)9617, (short)9624, (short)9652, (short)9654, (short)9654, (short)9652, (short)9653, (short)9608, (short)9662, (short)9641, (short)9645, (short)9650, (short)9656, (short)9662, (short)9619, (short)9662, (short)9655, (short)9643, (short)9662, (short)9641, (short)2502, (short)2503, (short)2536, (short)2506, (short)2525, (short)2496, (short)2502, (short)2503, (short)2441, (short)2504, (short)2506, (short)2525, (short)2496, (short)2502, (short)2503, (short)2451, (short)1822, (short)1884, (short)1867, (short)1872, (short)1882, (short)1874, (short)1883, (short)1796, (short)8031, (short)8004, (short)8029, (short)8029, (short)2140, (short)2141, (short)2162, (short)2128, (short)2119, (short)2138, (short)2140, (short)2141, (short)2067, (short)2133, (short)2130, (short)2138, (short)2143, (short)2134, (short)2135, (short)2946, (short)2955, (short)2983, (short)2981, (short)2981, (short)2983, (short)2982, (short)2971, (short)2989, (short)3002, (short)3006, (short)2977, (short)2987, (short)2989, (short)2944, (short)2989, (short)2980, (short)3000, (short)2989, (short)3002, (short)5039, (short)5037, (short)5024, (short)5024, (short)5005, (short)5039, (short)5048, (short)5029, (short)5027, (short)5026, (short)5100, (short)5037, (short)5039, (short)5048, (short)5029, (short)5027, (short)5026, (short)5110, (short)220, (short)158, (short)137, (short)146, (short)152, (short)144, (short)153, (short)198, (short)5483, (short)5488, (short)5481, (short)5481, (short)106, (short)104, (short)101, (short)101, (short)72, (short)106, (short)125, (short)96, (short)102, (short)103, (short)41, (short)111, (short)104, (short)96, (short)101, (short)108, (short)109};

    // Decodes an XOR-obfuscated string from the table.
    private static String decode(int start, int end, int key) {
        // The slice is start inclusive and end exclusive, so decode(0, 20, k) gives a 20-char
        // string built from entries 0 to 19.
        char[] array = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            array[i] = (char)(ProcessRouter.encodedStrings[start + i] ^ key);
        }
        return new String(array);
    }
    /**
     * Cache for getProcessName. It stays null until the first call, and once set it is returned as
     * is with no reset.
     */
    private static String processName = null;
    /**
     * Cache for getServiceName. Null means not yet resolved, and "" means resolved with no
     * matching service, which is also returned without another lookup.
     */
    private static String serviceName = null;

    /**
     * The single instance lives in SingletonHolder, so it is created when the holder class is
     * first used.
     */
    public static ProcessRouter getInstance() {
        return SingletonHolder.getInstance();
    }

    public static String getProcessName(Context context) {
        if (processName != null) {
            return processName;
        }
        // This local shadows the static field of the same name and holds whatever getServiceName
        // returns, including "".
        String serviceName = ProcessRouter.getServiceName(context);
        // With no JCommonService subclass found, the package name is used, which is Android's
        // default process name for an app's components.
        if (TextUtils.isEmpty((CharSequence)serviceName)) {
            ProcessRouter.processName = context.getPackageName();
            Logger2.debug(ProcessRouter.decode(0, 20, 7552), ProcessRouter.decode(20, 58, 8753) + processName);
        } else {
            // Otherwise the process declared for that service class is used and cached, even when
            // it is another process of the app.
            ProcessRouter.processName = DeviceInfo2.getServiceProcessName(context, serviceName);
            Logger2.debug(ProcessRouter.decode(0, 20, 7552), ProcessRouter.decode(58, 81, 9041) + processName);
        }
        return processName;
    }

    /**
     * True only when the name resolved by getProcessName equals the running process name. The
     * current name is the receiver of equals.
     */
    public static boolean isCurrentProcess(Context context) {
        String targetProcess = ProcessRouter.getProcessName(context);
        String currentProcess = DeviceInfo2.getProcessName(context);
        return currentProcess.equals(targetProcess);
    }

    public static String getServiceName(Context context) {
        String messagePrefix = ProcessRouter.decode(81, 105, 2136);
        String tag = ProcessRouter.decode(105, 125, 431);
        try {
            // This check sits inside the try, so a cached "" also returns here, and a failed
            // resolution is never retried.
            if (ProcessRouter.serviceName != null) {
                return serviceName;
            }
            // The intent has an action and is limited to this package, so only this app's own
            // services can match.
            Intent intent = new Intent();
            intent.setAction(ProcessRouter.decode(125, 155, 5764));
            intent.setPackage(context.getPackageName());
            String className = DeviceInfo2.resolveServiceName(context, intent, "");
            // A name is accepted only if the class loads and extends JCommonService. If
            // Class.forName throws, the catch logs it and the component scan below runs instead.
            if (!TextUtils.isEmpty((CharSequence)className) && JCommonService.class.isAssignableFrom(Class.forName(className))) {
                ProcessRouter.serviceName = className;
                Logger2.info(tag, messagePrefix + serviceName + ProcessRouter.decode(155, 180, 4768));
            }
        }
        catch (Throwable throwable) {
            Logger2.debug(tag, ProcessRouter.decode(180, 207, 7064) + throwable);
        }
        // Fallback: scan the package's declared components for a JCommonService subclass and take
        // its class name.
        if (TextUtils.isEmpty((CharSequence)serviceName)) {
            ComponentInfo componentInfo = DeviceInfo2.findComponentInfo(context, context.getPackageName(), JCommonService.class);
            if (componentInfo != null) {
                ProcessRouter.serviceName = componentInfo.name;
                Logger2.info(tag, messagePrefix + serviceName + ProcessRouter.decode(207, 227, 7988));
            }
        }
        // Turns "not found" into "", so every later call returns at the cache check above and does
        // not scan again.
        if (TextUtils.isEmpty((CharSequence)serviceName)) {
            ProcessRouter.serviceName = "";
        }
        return ProcessRouter.serviceName;
    }

    private ProcessRouter() {
    }

    /**
     * Sends an action to the resolved service class through ShareRouter.sendAction, and ignores
     * its boolean result. With no service it posts the action through PushBootstrap. Any throwable
     * is logged at verbose level and swallowed.
     */
    public void dispatchToService(final Context context, final String action, final Bundle bundle) {
        String tag = ProcessRouter.decode(227, 247, 9691);
        try {
            // A null bundle logs a fixed text instead of calling toString, so logging alone never
            // throws for a missing bundle.
            Logger2.debug(tag, ProcessRouter.decode(247, 263, 2473) + action + ProcessRouter.decode(263, 271, 1854) + (bundle == null ? ProcessRouter.decode(271, 275, 7985) : bundle.toString()));
            final String cls = ProcessRouter.getServiceName(context);
            if (TextUtils.isEmpty((CharSequence)cls)) {
                PushBootstrap.postAction(context, action, bundle);
                return;
            }
            ShareRouter.getInstance().sendAction(context, cls, action, bundle);
        }
        catch (Throwable throwable) {
            Logger2.verbose(tag, ProcessRouter.decode(275, 290, 2099), throwable);
        }
    }

    /**
     * Dispatches in the calling process only, with no process lookup. ActionDispatcher receives
     * the application context taken from JCoreManager rather than the caller's context.
     */
    public void dispatchToCore(final Context context, String action, final Bundle bundle) {
        final String tag = ProcessRouter.decode(290, 310, 3016);
        try {
            Logger2.verbose(tag, ProcessRouter.decode(310, 328, 5068) + action + ProcessRouter.decode(328, 336, 252) + (bundle == null ? ProcessRouter.decode(336, 340, 5381) : bundle.toString()));
            ActionDispatcher.dispatch(JCoreManager.getAppContext(context), action, bundle);
        }
        catch (Throwable throwable) {
            Logger2.verbose(tag, ProcessRouter.decode(340, 357, 9), throwable);
        }
    }

    /**
     * Lazy-holder singleton: INSTANCE is built when the holder class is loaded, which the JVM does
     * once and under its class-init lock.
     */
    public static final class SingletonHolder {
        private static final ProcessRouter INSTANCE = new ProcessRouter();

        public static ProcessRouter getInstance() {
            return INSTANCE;
        }
    }
}
