package unnamed;

import android.view.ActionMode;

/**
 * Told by an AppCompatDelegate when an action mode starts or ends in its window, and asked for
 * one of its own when a mode is about to start (null lets the delegate make it).
 */
public interface AppCompatCallbacks {
    void onSupportActionModeStarted(ActionMode mode);

    void onSupportActionModeFinished(ActionMode mode);

    ActionMode onWindowStartingSupportActionMode(ActionMode.Callback callback);
}
