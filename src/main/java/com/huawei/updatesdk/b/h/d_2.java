package com.huawei.updatesdk.b.h;

import android.content.Context;
import android.content.pm.ProviderInfo;
import android.net.Uri;

import java.util.List;

/** Checks of the update SDK: an empty list, and a content provider that belongs to the package named. */
public final class d_2 {
    private d_2() {
    }

    public static boolean a(List<?> list) {
        return list == null || list.isEmpty();
    }

    /** Whether the provider of the uri is installed and belongs to the package pkg. */
    public static boolean a(Context context, Uri uri, String pkg) {
        if (context == null || uri == null || pkg == null) {
            return false;
        }
        ProviderInfo provider = context.getPackageManager().resolveContentProvider(uri.getAuthority(), 0);
        return provider != null && pkg.equals(provider.packageName);
    }
}
