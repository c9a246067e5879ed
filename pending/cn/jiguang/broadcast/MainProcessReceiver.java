/*
 * Lets the app's secondary processes hand a target name and an optional command Bundle to the main
 * process through a broadcast limited to this package and guarded by a permission string.
 * registerReceiver installs the single static receiver once, and only in the main process.
 * sendToMainProcess builds and sends the broadcast from any other process. The receiver unpacks
 * the target and Bundle and posts ActionDispatcher.dispatch through DeviceUtils. Sender and
 * receiver both get the permission from getReceiverAction, which picks one of three candidates and
 * caches the choice per process.
 */
package cn.jiguang.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.appinfo.ModuleAvailability;
import cn.jiguang.device.PermissionChecker;
import cn.jiguang.log.Logger2;
import cn.jiguang.report2.ReceiverRegistry;
import cn.jiguang.startup.PushBootstrap;

public class MainProcessReceiver {
    /**
     * Stays null until the first isMainProcess call, then caches whether the process name equals
     * the package name for the life of the process.
     */
    private static Boolean mainProcessCache;
    /**
     * Each string is a slice of this table with its own XOR key, so a start, end and key must
     * always be changed together.
     */
    private static short[] encodedStrings = {8439, 8434, 8397, 8408, 8399, 8412, 8393, 8408, 8429, 8399, 8402, 8414, 8414, 8408,
            8398, 8398, 8437, 8408, 8401, 8397, 8408, 8399, 4204, 4203, 4204, 4209, 3947, 3942, 3878, 3938, 3937, 3951,
            3965, 3945, 3942, 3951, 3878, 3938, 3943, 3960, 3949, 3962, 3945, 3964, 3949, 3878, 3964, 3943, 3927, 3941,
            3945, 3937, 3942, 3927, 3960, 3962, 3943, 3947, 3949, 3963, 3963, 3927, 3945, 3947, 3964, 3937, 3943, 3942,
            2181, 2206, 2236, 2192, 2200, 2207, 2209, 2179, 2206, 2194, 2196, 2178, 2178, 2251, 2827, 2830, 2865, 2852,
            2867, 2848, 2869, 2852, 2833, 2867, 2862, 2850, 2850, 2852, 2866, 2866, 2825, 2852, 2861, 2865, 2852, 2867,
            5991, 5994, 5930, 5998, 5997, 5987, 6001, 5989, 5994, 5987, 5930, 5998, 5995, 6004, 5985, 6006, 5989, 6000,
            5985, 5930, 6000, 5995, 5979, 5993, 5989, 5997, 5994, 5979, 6004, 6006, 5995, 5991, 5985, 6007, 6007, 5979,
            5989, 5991, 6000, 5997, 5995, 5994, 2721, 2732, 2725, 2736, 4483, 4500, 4495, 4485, 4493, 4484, 4542, 4485,
            4480, 4501, 4480, 8551, 8505, 8492, 8507, 8484, 8480, 8506, 8506, 8480, 8486, 8487, 8551, 8451, 8454, 8473,
            8460, 8475, 8456, 8477, 8460, 8470, 8452, 8460, 8474, 8474, 8456, 8462, 8460, 5531, 5534, 5537, 5556, 5539,
            5552, 5541, 5556, 5505, 5539, 5566, 5554, 5554, 5556, 5538, 5538, 5529, 5556, 5565, 5537, 5556, 5539, 7442,
            7470, 7459, 7526, 7478, 7459, 7476, 7467, 7471, 7477, 7477, 7471, 7465, 7464, 7526, 7477, 7470, 7465, 7475,
            7466, 7458, 7526, 7460, 7459, 7526, 7458, 7459, 7456, 7471, 7464, 7459, 7458, 7526, 7436, 7433, 7531, 7526,
            2711, 2731, 2726, 2787, 2739, 2726, 2737, 2734, 2730, 2736, 2736, 2730, 2732, 2733, 2787, 2736, 2731, 2732,
            2742, 2735, 2727, 2787, 2721, 2726, 2787, 2727, 2726, 2725, 2730, 2733, 2726, 2727, 2787, 2697, 2707, 2798,
            2787, 844, 835, 841, 863, 834, 836, 841, 771, 861, 840, 863, 832, 836, 862, 862, 836, 834, 835, 771, 868,
            867, 889, 872, 895, 867, 872, 889, 2396, 2398, 2383, 2409, 2398, 2392, 2398, 2386, 2381, 2398, 2377, 2411,
            2398, 2377, 2390, 2386, 2376, 2376, 2386, 2388, 2389, 2305};

    /**
     * One shared receiver instance, so every registration in the process uses the same object.
     */
    private static final BroadcastReceiver receiver = new BroadcastReceiver() {
        // This table is separate from the outer class's table; its offsets and keys are only valid
        // with this receiver's decode.
        private final short[] encodedStrings = {25392, 25397, 25354, 25375, 25352, 25371, 25358, 25375, 25386, 25352, 25365, 25369,
                25369, 25375, 25353, 25353, 25394, 25375, 25366, 25354, 25375, 25352, 21161, 21160, 21140, 21155, 21157,
                21155, 21167, 21168, 21155, 21244, 25989, 25991, 26000, 25997, 25995, 25994, 26078, 26252, 26241, 26305,
                26245, 26246, 26248, 26266, 26254, 26241, 26248, 26305, 26245, 26240, 26271, 26250, 26269, 26254, 26267,
                26250, 26305, 26267, 26240, 26288, 26242, 26254, 26246, 26241, 26288, 26271, 26269, 26240, 26252, 26250,
                26268, 26268, 26288, 26254, 26252, 26267, 26246, 26240, 26241, 22264, 22261, 22268, 22249, 30049, 30060,
                30053, 30064, 29999, 31169, 31190, 31181, 31175, 31183, 31174, 31228, 31175, 31170, 31191, 31170};

        // Reverses the XOR encoding of the characters in [start, end) of this receiver's table.
        private String decode(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int index = 0; index < end - start; index++) {
                chars[index] = (char) (encodedStrings[start + index] ^ key);
            }
            return new String(chars);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            final String TAG = decode(0, 22, 25466);

            // Every Throwable is swallowed, so a malformed broadcast ends quietly instead of
            // crashing the main process.
            try {
                Logger2.debug(TAG, decode(22, 32, 21190) + intent);
                if (intent == null) {
                    return;
                }

                // The posted Runnable runs after onReceive returns, so it keeps the application
                // context rather than the context passed in.
                final Context appContext = context.getApplicationContext();

                String action = intent.getAction();
                Logger2.debug(TAG, decode(32, 39, 26084) + action);
                // Only this one action is handled and any other is ignored; calling equals on the
                // constant means a null action simply fails the test.
                if (decode(39, 81, 26351).equals(action)) {
                    final Bundle extras = intent.getExtras();
                    if (extras == null) {
                        return;
                    }
                    final String target = extras.getString(decode(81, 85, 22156));
                    Logger2.debug(TAG, decode(85, 90, 29973) + target);
                    // The Bundle may be missing; it is passed on to dispatch as null rather than
                    // treated as an error.
                    final Bundle cmdBundle = extras.getBundle(decode(90, 101, 31139));
                    // A missing or empty target stops here, before anything is posted, even if a
                    // Bundle was sent.
                    if (TextUtils.isEmpty(target)) {
                        return;
                    }
                    // Dispatch is deferred through DeviceUtils.post rather than run inside
                    // onReceive.
                    DeviceUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            ActionDispatcher.dispatch(appContext.getApplicationContext(), target, cmdBundle);
                        }
                    });
                }
            } catch (Throwable th) {
            }
        }
    };

    /**
     * Checked once without the lock as a fast path and again inside the lock. It is set only after
     * ReceiverRegistry.register returns, so a second caller that gets the lock afterwards returns
     * early.
     */
    private static boolean registered = false;
    /**
     * Caches the permission string chosen by getReceiverAction; it stays null until that method's
     * first call.
     */
    private static String receiverAction = null;

    // Reverses the XOR encoding of the characters in [start, end) of the table.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Does nothing when the receiver is already registered or when the caller is not in the main
     * process.
     */
    public static void registerReceiver(Context context) {
        if (registered) {
            return;
        }

        final boolean mainProcess = isMainProcess(context);
        if (!mainProcess) {
            return;
        }

        synchronized (MainProcessReceiver.class) {
            if (registered) {
                return;
            }

            final String TAG = decode(0, 22, 8381);
            Logger2.debug(TAG, decode(22, 26, 4101));
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(decode(26, 68, 3848));
            // The string from getReceiverAction is the same one sendToMainProcess passes to
            // sendBroadcast, so both sides agree on the permission.
            ReceiverRegistry.register(context, receiver, intentFilter, getReceiverAction(context), null, false);
            registered = true;
        }
    }


    /**
     * Returns silently in the main process and sends only from other processes. It compares
     * process names directly rather than reading the isMainProcess cache.
     */
    public static void sendToMainProcess(Context context, String target, Bundle cmdBundle) {
        String procName = DeviceUtils.getProcessName(context);
        boolean isMainProc = context.getPackageName().equals(procName);

        if (isMainProc) {
            return;
        }

        final String TAG = decode(82, 104, 2881);

        Logger2.debug(TAG, decode(68, 82, 2289) + target);
        Intent intent = new Intent(decode(104, 146, 5892));
        // setPackage limits delivery to receivers in this app's own package.
        intent.setPackage(context.getPackageName());
        intent.putExtra(decode(146, 150, 2773), target);
        intent.putExtra(decode(150, 161, 4577), cmdBundle);
        Context applicationContext = context.getApplicationContext();
        // The second argument is a receiver permission: only receivers that hold that permission
        // get the broadcast.
        applicationContext.sendBroadcast(intent, getReceiverAction(context));
    }

    /**
     * For example, package "com.example" running as process "com.example:remote" gives false,
     * while a process named exactly "com.example" gives true.
     */
    public static boolean isMainProcess(Context context) {
        if (mainProcessCache == null) {
            String procName = DeviceUtils.getProcessName(context);
            boolean mainProcess = context.getPackageName().equals(procName);
            mainProcessCache = Boolean.valueOf(mainProcess);
        }

        return mainProcessCache;
    }

    /**
     * Tries three candidates in order: the package name plus a fixed suffix, then the package name
     * plus PushBootstrap.messagePermissionSuffix, then a fixed string with no package prefix. A
     * candidate is kept only if the manifest requests it. Warnings are logged only when
     * isProbe2048 is true.
     */
    private static String getReceiverAction(Context context) {
        String cached = receiverAction;
        if (cached != null) {
            return cached;
        }
        String action = context.getPackageName() + decode(161, 189, 8521);
        if (!PermissionChecker.hasRequestedPermission(context, action)) {
            if (ModuleAvailability.getInstance().isProbe2048()) {
                final String TAG = decode(189, 211, 5585);
                Logger2.warn(TAG, decode(211, 248, 7494) + action);
            }
            action = context.getPackageName() + PushBootstrap.messagePermissionSuffix;
            if (!PermissionChecker.hasRequestedPermission(context, action)) {
                if (ModuleAvailability.getInstance().isProbe2048()) {
                    final String TAG = decode(189, 211, 5585);
                    Logger2.warn(TAG, decode(248, 285, 2755) + action);
                }
                action = decode(285, 312, 813);
            }
        }
        // Whichever candidate won is cached, including the last fallback, so later calls skip the
        // permission checks.
        receiverAction = action;
        final String TAG = decode(189, 211, 5585);
        Logger2.debug(TAG, decode(312, 334, 2363) + receiverAction);

        return receiverAction;
    }
}
