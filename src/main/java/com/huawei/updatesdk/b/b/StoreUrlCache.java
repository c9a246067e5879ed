package com.huawei.updatesdk.b.b;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.updatesdk.base.app.context.AppContextHolder;

/**
 * The update SDK's store of the store address read from a store app, per store package, with the
 * time it was read (in the app's preferences).
 */
public final class StoreUrlCache {
    private static final String PREFS = "updatesdk_store_urls";
    private static final String TIME = ".time";
    private static final String URL = ".url";
    private static final StoreUrlCache INSTANCE = new StoreUrlCache();

    private StoreUrlCache() {
    }

    public static StoreUrlCache getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs() {
        Context context = AppContextHolder.getInstance().getContext();
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The store address kept for the package, or null. */
    public String getUrl(String pkg) {
        return prefs().getString(pkg + URL, null);
    }

    /** When the package's store address was read, or 0. */
    public long getTime(String pkg) {
        return prefs().getLong(pkg + TIME, 0L);
    }

    public void setTime(String pkg, long time) {
        prefs().edit().putLong(pkg + TIME, time).apply();
    }

    public void setUrl(String pkg, String url) {
        prefs().edit().putString(pkg + URL, url).apply();
    }
}
