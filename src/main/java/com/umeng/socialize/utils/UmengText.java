package com.umeng.socialize.utils;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** Message texts of the share SDK. */
public final class UmengText {
    public static final String SOLVE = "solution: ";

    private UmengText() {
    }

    public static String errorWithUrl(String message, String url) {
        return message + " " + SOLVE + url;
    }

    public static final class CHECK {
        public static final String APPKEY_NOT_FOUND = "appkey is missing or wrong";

        public static String noJar(SHARE_MEDIA platform) {
            return "no handler for " + platform + ": its share library is not in the app";
        }

        public static String noKey(SHARE_MEDIA platform) {
            return "keys of " + platform + " are not configured in PlatformConfig";
        }
    }

    public static final class AUTH {
        public static final String NOT_SUPPORT_PLATFROM = " does not support authorization";
    }

    public static final class IMAGE {
        public static final String CHECK_FORMAT_ERROR = "cannot detect the image format";
        public static final String CLOSE = "cannot close the stream";
        public static final String READ_IMAGE_ERROR = "cannot read the image";
    }

    public static final class SHARE {
        public static final String INFO = "share info:";
        public static final String VERSION = "share sdk version: ";
        public static final String SHAREPLAT = "platform: ";
        public static final String SHARESTYLE = "share type: ";
        public static final String SHARETEXT = "text: ";
        public static final String URLIMAGE = "url image: ";
        public static final String LOCALIMAGE = "local image bytes: ";
        public static final String URLTHUMB = "url thumb: ";
        public static final String LOCALTHUMB = "local thumb bytes: ";
        public static final String VIDEOURL = "video url: ";
        public static final String VIDEOTITLE = "video title: ";
        public static final String VIDEODES = "video description: ";
        public static final String MUSICURL = "music url: ";
        public static final String MUSICTITLE = "music title: ";
        public static final String MUSICDES = "music description: ";
        public static final String URLURL = "web url: ";
        public static final String URLTITLE = "web title: ";
        public static final String URLDES = "web description: ";
        public static final String FILENAME = "file: ";
        public static final String WEB_HTTP = ": the web link must start with http:// or https://";
    }
}
