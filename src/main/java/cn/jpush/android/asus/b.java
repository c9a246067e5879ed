package cn.jpush.android.asus;

/**
 * The ASUS channel's plug-in class, which ThirdPushManager names as rom type 6. Its body is not
 * in the sources (the ASUS channel's parts are in cn.jpush.android.service/report3), so it is no
 * JThirdPlatFormInterface and ThirdPushManager.loadPlatforms passes it over.
 */
public class b {
}
