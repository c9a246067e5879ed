package com.qiyukf.unicorn;

import android.content.Context;
import android.content.SharedPreferences;

import com.qiyukf.unicorn.api.UnicornImageLoader;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.db.AccountDao;
import com.qiyukf.unicorn.net.HttpDnsManager;

import java.util.Locale;
import java.util.UUID;

/**
 * The SDK's configuration as the app gave it: context, app key, options and image loader.
 */
public final class Unicorn2 {

    private static final String PREFS = "ysf_core";

    private static final String KEY_CLIENT = "client_key";

    private static Context context;

    private static String appKey;

    private static YSFOptions options;

    private static UnicornImageLoader imageLoader;

    private static Locale locale;

    private static boolean initialized;

    private Unicorn2() {
    }

    public static synchronized void config(Context context, String appKey, YSFOptions options,
                                           UnicornImageLoader imageLoader) {
        Unicorn2.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Unicorn2.appKey = appKey;
        Unicorn2.options = options != null ? options : new YSFOptions();
        Unicorn2.imageLoader = imageLoader;
    }

    /** Prepares the SDK once it is configured; later calls do nothing. */
    public static synchronized boolean init() {
        if (context == null) {
            return false;
        }
        if (!initialized) {
            getClientKey();
            AccountDao.init(context);
            HttpDnsManager.getInstance().init(context);
            initialized = true;
        }
        return true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static Context getContext() {
        return context;
    }

    public static Context getAppContext() {
        return context;
    }

    public static String getAppKey() {
        return appKey;
    }

    /** Options never come back null: an unconfigured SDK answers with the defaults. */
    public static YSFOptions getOptions() {
        if (options == null) {
            options = new YSFOptions();
        }
        return options;
    }

    public static UnicornImageLoader getImageLoader() {
        return imageLoader;
    }

    /** The language the chat is shown in; null means the system's. */
    public static Locale getLocale() {
        return locale;
    }

    public static void setLocale(Locale locale) {
        Unicorn2.locale = locale;
    }

    /** Folder (under the app's data dir) that holds this app key's SDK data. */
    public static String getDirName() {
        return "unicorn_" + (appKey == null ? "default" : appKey);
    }

    /** A key that identifies this installation to the server; made once and kept. */
    public static synchronized String getClientKey() {
        if (context == null) {
            return null;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String key = prefs.getString(KEY_CLIENT, null);
        if (key == null) {
            key = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_CLIENT, key).apply();
        }
        return key;
    }
}
