package unnamed;

/**
 * Receives every lifecycle event of an owner, one method per event (LifecycleCallbacks narrows
 * each to a non-null owner).
 */
public interface FullLifecycleCallbacks {
    void onCreate(LifecycleOwner owner);

    void onStart(LifecycleOwner owner);

    void onResume(LifecycleOwner owner);

    void onPause(LifecycleOwner owner);

    void onStop(LifecycleOwner owner);

    void onDestroy(LifecycleOwner owner);
}
