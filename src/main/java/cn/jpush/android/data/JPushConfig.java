package cn.jpush.android.data;

import java.io.Serializable;

/**
 * The older form of the app's push keys (JPush, Xiaomi, Meizu, OPPO); ThirdPushManager turns it
 * into a PushPlatformConfig.
 */
public class JPushConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    private String jAppKey;
    private String xmAppKey;
    private String xmAppId;
    private String mzAppKey;
    private String mzAppId;
    private String oppoAppKey;
    private String oppoAppId;
    private String oppoAppSecret;

    public String getjAppKey() {
        return jAppKey;
    }

    public String getXmAppKey() {
        return xmAppKey;
    }

    public String getXmAppId() {
        return xmAppId;
    }

    public String getMzAppKey() {
        return mzAppKey;
    }

    public String getMzAppId() {
        return mzAppId;
    }

    public String getOppoAppKey() {
        return oppoAppKey;
    }

    public String getOppoAppId() {
        return oppoAppId;
    }

    public String getOppoAppSecret() {
        return oppoAppSecret;
    }
}
