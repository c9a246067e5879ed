// Stand-in for utilcode's LanguageUtils under its obfuscated name e: j = getAppContextLanguage (the
// locale the app's resources use).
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
}
