package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * The picture selector's holder of the application context: null until the application has
 * started.
 */
public final class AppContextHolder {
    private static final AppContextHolder INSTANCE = new AppContextHolder();

    private AppContextHolder() {
    }

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return Utils.getApp();
    }
}
