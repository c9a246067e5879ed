package cn.jpush.android.sdk;

import cn.jpush.android.helper.JCoreHelper;
import cn.jpush.android.local.JPushConstants;

/**
 * What gates the push module's vendor channels (ThirdPushManager): they act only once the push
 * SDK has been started (JPushInterface.init keeps the application context), and some steps
 * depend on the version of the core the module runs on.
 */
public class Constants {
    public static final int coreVersionCode = JCoreHelper.getJCoreSDKVersionInt();

    public static boolean isEnabled() {
        return JPushConstants.mApplicationContext != null;
    }
}
