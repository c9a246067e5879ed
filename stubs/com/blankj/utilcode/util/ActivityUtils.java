// Stand-in for utilcode's ActivityUtils over the activity stack kept by Utils.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.ArrayList;

public class ActivityUtils {
    private ActivityUtils() {
    }

    public static void finishActivity(Class<? extends Activity> clz) {
        for (Activity activity : new ArrayList<>(Utils.ACTIVITIES)) {
            if (activity.getClass().equals(clz)) activity.finish();
        }
    }

    public static void finishAllActivities() {
        for (Activity activity : new ArrayList<>(Utils.ACTIVITIES)) activity.finish();
    }

    public static boolean isActivityExistsInStack(Class<? extends Activity> clz) {
        for (Activity activity : Utils.ACTIVITIES) {
            if (activity.getClass().equals(clz) && !activity.isFinishing()) return true;
        }
        return false;
    }

    public static Activity getTopActivity() {
        for (int i = Utils.ACTIVITIES.size() - 1; i >= 0; i--) {
            Activity activity = Utils.ACTIVITIES.get(i);
            if (!activity.isFinishing()) return activity;
        }
        return null;
    }

    public static boolean isActivityExists(String pkg, String cls) {
        Intent intent = new Intent();
        intent.setClassName(pkg, cls);
        PackageManager pm = Utils.getApp().getPackageManager();
        return pm.resolveActivity(intent, 0) != null && intent.resolveActivity(pm) != null;
    }

    public static void startActivity(Class<? extends Activity> clz) {
        Activity top = getTopActivity();
        Intent intent = new Intent(top != null ? top : Utils.getApp(), clz);
        if (top == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        (top != null ? top : Utils.getApp()).startActivity(intent);
    }

    public static void startActivity(Intent intent) {
        Activity top = getTopActivity();
        if (top == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        (top != null ? top : Utils.getApp()).startActivity(intent);
    }
}
