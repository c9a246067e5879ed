package com.tencent.open.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.NetworkInfo;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigInteger;
import java.security.MessageDigest;

/** Facts about the phone and app that the QQ open SDK reports. */
public final class PhoneInfoUtils {
    private PhoneInfoUtils() {
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = NetworkUtils2.active(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = NetworkUtils2.active(context);
        return info != null && info.isAvailable();
    }

    /**
     * No hardware ids are read (apps may not since Android 10): the id is an MD5 of the app key
     * and the Android id.
     */
    public static String getImei(Context context, String appKey) {
        String androidId = android.provider.Settings.Secure.getString(context.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
        return md5(String.valueOf(appKey) + androidId);
    }

    /** Apps may not read the MAC address since Android 6; the fixed placeholder the system gives is returned. */
    public static String getMacAddress(Context context, String defaultValue) {
        return "02:00:00:00:00:00";
    }

    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            Object value = meta == null ? null : meta.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    /** versionName or versionCode of the app, by name. */
    public static String getManifestValue(Context context, String key) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return "versionCode".equals(key) ? String.valueOf(info.versionCode) : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** MD5 of the app's signing certificate and the app id. */
    @SuppressWarnings("deprecation")
    public static String getSignature(Context context, String appId) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) return "";
            return md5(signatures[0].toCharsString() + appId);
        } catch (Exception e) {
            return "";
        }
    }

    public static JSONObject parseJson(String text) throws JSONException {
        return new JSONObject(text == null || text.isEmpty() ? "{}" : text);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return "";
        }
    }
}
