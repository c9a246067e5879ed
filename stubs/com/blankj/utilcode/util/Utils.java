// Stand-in for utilcode's Utils under its real name (the obfuscated name is l): getApp = l.a().
package com.blankj.utilcode.util;

import android.app.Application;

public final class Utils {
    private Utils() {
    }

    public static Application getApp() {
        return l.a();
    }
}
