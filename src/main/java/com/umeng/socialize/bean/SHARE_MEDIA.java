package com.umeng.socialize.bean;

/** The share platforms. */
public enum SHARE_MEDIA {
    GOOGLEPLUS, GENERIC, SMS, EMAIL, SINA, QZONE, QQ, RENREN, WEIXIN, WEIXIN_CIRCLE, WEIXIN_FAVORITE,
    TENCENT, DOUBAN, FACEBOOK, FACEBOOK_MESSAGER, TWITTER, LAIWANG, LAIWANG_DYNAMIC, YIXIN, YIXIN_CIRCLE,
    INSTAGRAM, PINTEREST, EVERNOTE, POCKET, LINKEDIN, FOURSQUARE, YNOTE, WHATSAPP, LINE, FLICKR, TUMBLR,
    ALIPAY, KAKAO, DROPBOX, VKONTAKTE, DINGTALK, MORE, BYTEDANCE, BYTEDANCE_PUBLISH, BYTEDANCE_FRIENDS,
    WXWORK, HONOR;

    /** The platform named by its toString, or null. */
    public static SHARE_MEDIA convertToEmun(String name) {
        for (SHARE_MEDIA media : values()) {
            if (media.toString().equals(name)) {
                return media;
            }
        }
        return null;
    }
}
