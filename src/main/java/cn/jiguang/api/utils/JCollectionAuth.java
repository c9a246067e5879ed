package cn.jiguang.api.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's consent to the SDK's data collection. The app sets it before init (SdkInitTask);
 * without it the SDK does no business (JCoreHelper.isAuth). Kept in the SDK's preferences so it
 * holds across starts.
 */
public class JCollectionAuth {
    private static final String PREFS = "cn.jiguang.sdk.auth";
    private static final String KEY_AUTH = "auth";

    public static void setAuth(Context context, boolean auth) {
        prefs(context).edit().putBoolean(KEY_AUTH, auth).apply();
    }

    public static boolean getAuth(Context context) {
        return prefs(context).getBoolean(KEY_AUTH, false);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
