/*
 * Ties a PickerDialog to the lifecycle of one Activity. After register, it dismisses the dialog
 * when that activity pauses while finishing. When the activity is destroyed, it removes itself,
 * drops both references and dismisses the dialog at once. Callbacks for any other activity are
 * ignored, and the remaining lifecycle events do nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

public final class DialogLifecycleBinder implements Application.ActivityLifecycleCallbacks {
  public Activity activity;

  public PickerDialog dialog;

  public DialogLifecycleBinder(PickerDialog dialog, Activity activity) {
    this.activity = activity;
    this.dialog = dialog;
  }

  public void register() {
    if (activity == null) {
      return;
    }
    // From API 29 the activity takes callbacks itself. Before that they go to the Application,
    // which reports every activity, hence the identity checks in the callbacks.
    if (Build.VERSION.SDK_INT >= 29) {
      activity.registerActivityLifecycleCallbacks(this);
    } else {
      activity.getApplication().registerActivityLifecycleCallbacks(this);
    }
  }

  public void unregister() {
    if (activity == null) {
      return;
    }
    if (Build.VERSION.SDK_INT >= 29) {
      activity.unregisterActivityLifecycleCallbacks(this);
    } else {
      activity.getApplication().unregisterActivityLifecycleCallbacks(this);
    }
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    if (this.activity != activity) {
      return;
    }
    // The callbacks are removed, then the activity is cleared, so later register or unregister
    // calls do nothing.
    unregister();
    this.activity = null;
    if (dialog == null) {
      return;
    }
    dialog.dismissImmediately();
    dialog = null;
  }

  @Override
  public void onActivityPaused(Activity activity) {
    if (this.activity != activity) {
      return;
    }
    // Only a finishing activity's pause closes the dialog; a pause for another screen leaves it
    // open.
    if (!this.activity.isFinishing()) {
      return;
    }
    if (dialog == null) {
      return;
    }

    if (!dialog.isShowing()) {
      return;
    }
    dialog.dismiss();
  }

  @Override
  public void onActivityResumed(Activity activity) {
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
  }

  @Override
  public void onActivityStarted(Activity activity) {
  }

  @Override
  public void onActivityStopped(Activity activity) {
  }
}
