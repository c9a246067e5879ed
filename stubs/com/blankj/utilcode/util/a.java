// Stand-in for utilcode's ActivityUtils under its obfuscated class name a: T = isActivityExists.
package com.blankj.utilcode.util;

import android.content.Intent;
import android.content.pm.PackageManager;

public final class a {
    private a() {
    }

    /** isActivityExists: whether the package declares the activity class. */
    public static boolean T(String pkg, String cls) {
        Intent intent = new Intent();
        intent.setClassName(pkg, cls);
        PackageManager pm = l.a().getPackageManager();
        return pm.resolveActivity(intent, 0) != null;
    }
}
