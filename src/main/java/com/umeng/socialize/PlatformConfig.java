package com.umeng.socialize;

import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/** The app's keys for each share platform, set once at start (SocialSdkInitializer). */
public final class PlatformConfig {
    public static final Map<SHARE_MEDIA, Platform> configs = new HashMap<>();

    static {
        for (SHARE_MEDIA media : SHARE_MEDIA.values()) {
            configs.put(media, new Platform(media));
        }
    }

    private PlatformConfig() {
    }

    public static Platform getPlatform(SHARE_MEDIA platform) {
        return configs.get(platform);
    }

    private static void set(SHARE_MEDIA media, String appid, String appSecret) {
        Platform platform = configs.get(media);
        platform.appId = appid;
        platform.appkey = appSecret;
    }

    public static void setWeixin(String appid, String appSecret) {
        set(SHARE_MEDIA.WEIXIN, appid, appSecret);
        set(SHARE_MEDIA.WEIXIN_CIRCLE, appid, appSecret);
        set(SHARE_MEDIA.WEIXIN_FAVORITE, appid, appSecret);
    }

    public static void setQQZone(String appid, String appkey) {
        set(SHARE_MEDIA.QQ, appid, appkey);
        set(SHARE_MEDIA.QZONE, appid, appkey);
    }

    public static void setSinaWeibo(String appkey, String appSecret, String redirectUrl) {
        set(SHARE_MEDIA.SINA, appkey, appSecret);
        configs.get(SHARE_MEDIA.SINA).redirectUrl = redirectUrl;
    }

    private static void setFileProvider(String authority, SHARE_MEDIA... medias) {
        for (SHARE_MEDIA media : medias) {
            configs.get(media).fileProvider = authority;
        }
    }

    public static void setWXFileProvider(String authority) {
        setFileProvider(authority, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE);
    }

    public static void setQQFileProvider(String authority) {
        setFileProvider(authority, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE);
    }

    public static void setSinaFileProvider(String authority) {
        setFileProvider(authority, SHARE_MEDIA.SINA);
    }

    /** The keys of one platform. */
    public static class Platform {
        public final SHARE_MEDIA media;
        public String appId = "";
        public String appkey = "";
        public String redirectUrl = "";
        public String fileProvider = "";
        public String clickKey = "";

        public Platform(SHARE_MEDIA media) {
            this.media = media;
        }

        public SHARE_MEDIA getName() {
            return media;
        }

        public String getAppid() {
            return appId;
        }

        public String getAppSecret() {
            return appkey;
        }

        public String getClick_key() {
            return clickKey;
        }

        public String getFileProvider() {
            return fileProvider;
        }

        public boolean isConfigured() {
            return !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appkey);
        }
    }
}
