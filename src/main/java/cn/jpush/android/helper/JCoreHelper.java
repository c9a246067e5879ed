package cn.jpush.android.helper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.api.JCoreManager;
import cn.jiguang.api.utils.JCollectionAuth;
import cn.jiguang.internal.JConstants;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The push SDK's way to the core SDK: the app key, the user's consent, the core's executors, and
 * the requests the push module sends to the push server (sendRequest / sendData, carried by
 * PushConnection) and the actions it runs in the service process (runActionWithService, handed to
 * the core as command 26).
 */
public class JCoreHelper {
    private static final String TAG = "JCoreHelper";
    /** The core SDK version this push module is built against (JCore 4.x). */
    public static final int JCORE_SDK_VERSION_INT = 400;

    private static final ExecutorService NORMAL = Executors.newSingleThreadExecutor(r -> named(r, "jpush-normal"));
    private static final ExecutorService FUTURE = Executors.newSingleThreadExecutor(r -> named(r, "jpush-future"));
    private static final ExecutorService MAJOR = Executors.newSingleThreadExecutor(r -> named(r, "jpush-major"));

    private static Thread named(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }

    /** The app key given to JPushInterface.init in code, else the JPUSH_APPKEY meta-data of the app, or "" when the manifest has none. */
    public static String getAppKey(Context context) {
        if (!TextUtils.isEmpty(JConstants.APP_KEY)) {
            return JConstants.APP_KEY;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                String key = info.metaData.getString("JPUSH_APPKEY");
                return key == null ? "" : key.trim();
            }
        } catch (Throwable t) {
            Logger.w(TAG, "no app key: " + t.getMessage());
        }
        return "";
    }

    /** Whether the user has agreed to the SDK's collection (JCollectionAuth.setAuth). */
    public static boolean isAuth(Context context) {
        return JCollectionAuth.getAuth(context);
    }

    /** Business requests (downloads, reports) go on only with the user's consent. */
    public static boolean isContinueBusiness(Context context) {
        return isAuth(context);
    }

    /** Records the traffic of one HTTP exchange of the push module. */
    public static void netMonitor(Context context, String url, int type, long inSize, long outSize) {
        Logger.v(TAG, "net " + type + " " + url + " in=" + inSize + " out=" + outSize);
    }

    /** The same, for a download counted under the name of what asked for it. */
    public static void netMonitor(Context context, String url, String from, long inSize, long outSize) {
        Logger.v(TAG, "net " + from + " " + url + " in=" + inSize + " out=" + outSize);
    }

    public static void normalExecutor(Context context, String tag, Runnable task) {
        NORMAL.execute(task);
    }

    public static void futureExecutor(Context context, Runnable task) {
        FUTURE.execute(task);
    }

    public static void futureExecutor(Context context, String tag, Runnable task) {
        FUTURE.execute(task);
    }

    public static void majorExecutor(Context context, String tag, Runnable task) {
        MAJOR.execute(task);
    }

    public static PackageInfo getPackageInfo(Context context, String packageName, int flags) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, flags);
        } catch (Throwable t) {
            return null;
        }
    }

    /** Whether IPv6 addresses go first when the core picks a server address; this link uses the set URL. */
    public static boolean isIpv6Priority(Context context) {
        return false;
    }

    public static int getJCoreSDKVersionInt() {
        return JCORE_SDK_VERSION_INT;
    }

    /** Dynamic plugin info of the given kind; this build loads no dynamic plugins. */
    public static Object getDyInfo(Context context, int kind) {
        return null;
    }

    /** Hands an action of the push module to the core, which runs it in the service process. */
    public static void runActionWithService(Context context, String sdkType, String action, Bundle bundle) {
        JCoreManager.onEvent(context, sdkType, 26, action, bundle);
    }

    /** Sends a request to the push server; the reply comes back through PushConnection. */
    public static void sendRequest(Context context, String sdkType, int cmd, int ver, long rid, long timeout,
                                   final byte[] body) {
        final PushConnection link = PushConnection.get(context);
        NORMAL.execute(() -> link.send(cmd, ver, rid, body, true));
    }

    /** Sends data (an acknowledgement) to the push server; no reply is awaited. */
    public static void sendData(Context context, String sdkType, int cmd, int ver, long rid, final byte[] body) {
        final PushConnection link = PushConnection.get(context);
        NORMAL.execute(() -> link.send(cmd, ver, rid, body, false));
    }
}
