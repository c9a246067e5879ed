// Stand-in for utilcode's LanguageUtils under its obfuscated name e: j = getAppContextLanguage (the
// locale the app's resources use); d = applyLanguage(locale, isRelaunchApp).
package com.blankj.utilcode.util;

import android.content.res.Resources;

import java.util.Locale;

public final class e {
    private e() {
    }

    public static Locale j() {
        Locale locale = Resources.getSystem().getConfiguration().getLocales().get(0);
        return locale != null ? locale : Locale.getDefault();
    }

    public static void d(Locale locale, boolean isRelaunchApp) {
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
