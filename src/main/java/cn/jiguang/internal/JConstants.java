package cn.jiguang.internal;

import android.content.Context;
import android.os.Build;

import cn.jiguang.log.Logger2;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Process-wide settings of the core SDK: app key, debug flags, heartbeat and alarm defaults, the
 * TCP session values, and whether the app runs on Android 10 (Q) or later, where some device ids
 * may no longer be read.
 */
public class JConstants {
    /** The core SDK version as a number (4.9.5 without dots, like PushBootstrap.sdkVersionCode). */
    public static final int SDK_VERSION_INT = 495;
    /** Seconds between heartbeats on the push link. */
    public static final int DEFAULT_HEARTBEAT_INTERVAL = 290;
    /** Milliseconds before the keep-alive alarm fires. */
    public static final int DEFAULT_ALARM_DELAY = 290000;

    public static String APP_KEY;
    public static boolean DEBUG_MODE;
    public static boolean CMD_TO_PRINT_ALL_LOG;
    private static boolean testEnv;
    public static boolean isInstrumentationHookFailed;
    public static final AtomicBoolean isCallInit = new AtomicBoolean(false);
    public static int tcpSessionId;
    public static byte tcpAlgorithm;

    /** Whether the SDK talks to the push service's test environment. */
    public static boolean isTestEnv() {
        return testEnv;
    }

    public static void setTestEnv(boolean test) {
        testEnv = test;
    }

    /**
     * True on Android 10 or later. checkTarget also requires the app to target 29 or later. The
     * reason is logged with the answer.
     */
    public static boolean isAndroidQ(Context context, boolean checkTarget, String reason) {
        boolean q = Build.VERSION.SDK_INT >= 29;
        if (q && checkTarget && context != null) {
            q = context.getApplicationInfo().targetSdkVersion >= 29;
        }
        if (q) {
            Logger2.debug("JConstants", "Android Q rules apply: " + reason);
        }
        return q;
    }
}
