package com.vivo.push.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.vivo.push.restructure.PushComponents;

/** The app's vivo push registration: its app id, from the manifest meta-data {@code com.vivo.push.app_id}. */
public final class SdkInfo {
    private static final SdkInfo INSTANCE = new SdkInfo();

    private SdkInfo() {
    }

    public static SdkInfo getInstance() {
        return INSTANCE;
    }

    /** The app id; null when the app declares none. */
    public String getAppId() {
        Context context = PushComponents.getInstance().getContext();
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object value = metaData == null ? null : metaData.get("com.vivo.push.app_id");
            return value == null ? null : value.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
