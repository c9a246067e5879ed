package unnamed;

import androidx.annotation.NonNull;

/**
 * No-op hooks for a {@link LifecycleCallbacks}.
 */
public final class LifecycleHooks {

    /**
     * Every hook ignores both arguments and returns at once. This class keeps no state, so it can
     * stand in as default callback bodies.
     */
    public static void onStart(LifecycleCallbacks lc, @NonNull LifecycleOwner lifecycleOwner) {
        //do nothing
    }

    public static void onStop(LifecycleCallbacks lc, @NonNull LifecycleOwner lifecycleOwner) {
        //do nothing
    }

    public static void onResume(LifecycleCallbacks lc, @NonNull LifecycleOwner lifecycleOwner) {
        //do nothing
    }

    public static void onPause(LifecycleCallbacks lc, @NonNull LifecycleOwner lifecycleOwner) {
        //do nothing
    }

    public static void onAttach(LifecycleCallbacks lc, @NonNull LifecycleOwner lifecycleOwner) {
        //do nothing
    }

    public static void onDetach(LifecycleCallbacks lc, @NonNull LifecycleOwner lifecycleOwner) {
        //do nothing
    }
}
