// Stand-in for utilcode's ActivityUtils: f = finishActivity(Class), over the stack kept by l.
package com.blankj.utilcode.util;

import android.app.Activity;

import java.util.ArrayList;

public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static void f(Class<? extends Activity> clz) {
        for (Activity activity : new ArrayList<>(l.ACTIVITIES)) {
            if (activity.getClass().equals(clz)) activity.finish();
        }
    }
}
