package cn.jpush.android.local;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.service.JPushMessageReceiver;

import java.util.List;

/**
 * Process-wide state of the push SDK: its version, the application context that init stored, the
 * app's meta-data, foreground state, and the app's JPushMessageReceiver subclass, which the SDK
 * finds in the manifest by the action JPushInterface.ACTION_RECEIVE_MESSAGE.
 */
public class JPushConstants {
    public static final String SDK_VERSION = "4.9.5";
    public static final int SDK_VERSION_CODE = 495;

    /** Set by JPushInterface.init; null before. */
    public static Context mApplicationContext;
    /** 1 in the foreground, 0 in the background, -1 until known. */
    public static int isForeGround = -1;
    /** Whether the link to the push server is up. */
    public static volatile boolean tcpConnected;

    private static String receiverClassName;
    private static JPushMessageReceiver receiver;

    public static Context getAppContext(Context context) {
        if (mApplicationContext == null && context != null) {
            mApplicationContext = context.getApplicationContext();
        }
        return mApplicationContext;
    }

    /** The application's meta-data from the manifest (JPUSH_APPKEY, JPUSH_CHANNEL ...), or null. */
    public static Bundle getBundle() {
        Context context = mApplicationContext;
        if (context == null) {
            return null;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData;
        } catch (Throwable t) {
            return null;
        }
    }

    public static boolean isTcpConnected() {
        return tcpConnected;
    }

    /** Location may be read in the background only with the background-location permission. */
    public static boolean canGetLbsInBackGround(Context context) {
        if (isForeGround == 1) {
            return true;
        }
        return context.checkCallingOrSelfPermission("android.permission.ACCESS_BACKGROUND_LOCATION")
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Class name of the app's receiver declared for ACTION_RECEIVE_MESSAGE that extends
     * JPushMessageReceiver, or "" when there is none.
     */
    public static synchronized String getMessageReceiverClass(Context context) {
        if (receiverClassName != null) {
            return receiverClassName;
        }
        String found = "";
        try {
            Intent intent = new Intent(JPushInterface.ACTION_RECEIVE_MESSAGE);
            intent.setPackage(context.getPackageName());
            List<ResolveInfo> infos = context.getPackageManager().queryBroadcastReceivers(intent, 0);
            if (infos != null) {
                for (ResolveInfo info : infos) {
                    String name = info.activityInfo.name;
                    if (JPushMessageReceiver.class.isAssignableFrom(Class.forName(name))) {
                        found = name;
                        break;
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        receiverClassName = found;
        return found;
    }

    /** An instance of the app's receiver, made once; null when the app declares none. */
    public static synchronized JPushMessageReceiver getPushMessageReceiver(Context context) {
        if (receiver == null) {
            String name = getMessageReceiverClass(context);
            if (name.isEmpty()) {
                return null;
            }
            try {
                receiver = (JPushMessageReceiver) Class.forName(name).newInstance();
            } catch (Throwable t) {
                return null;
            }
        }
        return receiver;
    }
}
