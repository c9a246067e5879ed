package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.List;

/**
 * Whether an activity class is the one on top of the app's task.
 */
public class ActivityChecker {
    private ActivityChecker() {
    }

    public static boolean isTopActivity(Class<?> cls, Activity activity) {
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) return false;
        List<ActivityManager.AppTask> tasks = am.getAppTasks();
        if (tasks == null || tasks.isEmpty()) return false;
        ComponentName top = tasks.get(0).getTaskInfo().topActivity;
        return top != null && cls.getName().equals(top.getClassName());
    }
}
