package cn.jiguang.device;

import android.content.Context;

/**
 * The core's switches as last cached. Nothing in this build sets them yet (PushBootstrap, which
 * does, waits in pending/), so the cached flag is off.
 */
public final class SdkSwitch {

    private static volatile boolean cachedFlag;

    private SdkSwitch() {
    }

    public static boolean getCachedFlag(Context context) {
        return cachedFlag;
    }
}
