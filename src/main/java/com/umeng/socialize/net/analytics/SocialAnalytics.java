package com.umeng.socialize.net.analytics;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.net.dplus.DplusApi;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/** Auth, user-info and share outcome events, sent through DplusApi. */
public final class SocialAnalytics {
    private SocialAnalytics() {
    }

    private static void send(Context context, JSONObject event) {
        DplusApi.upload(context, event);
    }

    public static void shareend(Context context, SHARE_MEDIA platform, String result, String error, String requestTime) {
        try {
            JSONObject event = DplusApi.event("share_end", platform, requestTime);
            event.put("result", result);
            event.put("error", error);
            send(context, event);
        } catch (JSONException ignored) {
        }
    }

    public static void authstart(Context context, SHARE_MEDIA platform, String sdkVersion, boolean isInstall, String requestTime) {
        try {
            JSONObject event = DplusApi.event("auth_start", platform, requestTime);
            event.put("sdk_version", sdkVersion);
            event.put("is_install", isInstall);
            send(context, event);
        } catch (JSONException ignored) {
        }
    }

    public static void authendt(Context context, SHARE_MEDIA platform, String result, boolean isInstall, String error,
                                String requestTime, Map<String, String> data) {
        try {
            JSONObject event = DplusApi.event("auth_end", platform, requestTime);
            event.put("result", result);
            event.put("is_install", isInstall);
            event.put("error", error);
            if (data != null) event.put("uid", data.get("uid"));
            send(context, event);
        } catch (JSONException ignored) {
        }
    }

    public static void getInfostart(Context context, SHARE_MEDIA platform, String requestTime) {
        try {
            send(context, DplusApi.event("userinfo_start", platform, requestTime));
        } catch (JSONException ignored) {
        }
    }

    public static void getInfoendt(Context context, SHARE_MEDIA platform, String result, String error,
                                   String requestTime, Map<String, String> data) {
        try {
            JSONObject event = DplusApi.event("userinfo_end", platform, requestTime);
            event.put("result", result);
            event.put("error", error);
            send(context, event);
        } catch (JSONException ignored) {
        }
    }
}
