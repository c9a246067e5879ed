package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.socialize.utils.ContextUtil;

/** Start of the Umeng SDKs: keeps the appkey and channel the app was registered with. */
public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    private static String appkey;
    private static String channel;
    private static int deviceType;

    private UMConfigure() {
    }

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        ContextUtil.setContext(context);
        UMConfigure.appkey = appkey;
        UMConfigure.channel = channel;
        UMConfigure.deviceType = deviceType;
    }

    public static String getAppkey(Context context) {
        return appkey;
    }

    public static String getChannel(Context context) {
        return channel;
    }
}
