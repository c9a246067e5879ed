package com.tencent.smtt.sdk.stat;

import android.content.Context;
import android.content.pm.PackageManager;

/** The QQ browser app. */
public final class MttLoader {
    public static final String QQ_BROWSER_PACKAGE = "com.tencent.mtt";

    private MttLoader() {
    }

    public static boolean isBrowserInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(QQ_BROWSER_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
