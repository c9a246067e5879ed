package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * Hands a value back from a screen to the screen that opened it: send sets the screen's result
 * (OK, with the value under its key).
 */
public final class ActivityLauncher {
    private final Activity activity;

    private ActivityLauncher(Activity activity) {
        this.activity = activity;
    }

    public static ActivityLauncher from(Activity activity) {
        return new ActivityLauncher(activity);
    }

    public void send(String key, String value) {
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra(key, value));
    }
}
