// Stand-in for utilcode's LanguageUtils: getAppContextLanguage (the locale the app's resources
// use) and applyLanguage(locale, isRelaunchApp).
package com.blankj.utilcode.util;

import android.content.res.Resources;

import java.util.Locale;

public final class LanguageUtils {
    private LanguageUtils() {
    }

    public static Locale getAppContextLanguage() {
        Locale locale = Resources.getSystem().getConfiguration().getLocales().get(0);
        return locale != null ? locale : Locale.getDefault();
    }

    public static void applyLanguage(Locale locale, boolean isRelaunchApp) {
        Locale.setDefault(locale);
        Resources resources = Utils.getApp().getResources();
        android.content.res.Configuration configuration = new android.content.res.Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        if (isRelaunchApp) {
            AppUtils.relaunchApp(false);
        }
    }
}
