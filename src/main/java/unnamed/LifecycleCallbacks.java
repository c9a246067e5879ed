package unnamed;

/**
 * Redeclares every callback abstract with a non-null owner, so implementers must provide all six.
 */
public interface LifecycleCallbacks extends FullLifecycleCallbacks {
    @Override // unnamed.FullLifecycleCallbacks
    void onCreate(@NonNull3 LifecycleOwner owner);

    @Override // unnamed.FullLifecycleCallbacks
    void onDestroy(@NonNull3 LifecycleOwner owner);

    @Override // unnamed.FullLifecycleCallbacks
    void onPause(@NonNull3 LifecycleOwner owner);

    @Override // unnamed.FullLifecycleCallbacks
    void onResume(@NonNull3 LifecycleOwner owner);

    @Override // unnamed.FullLifecycleCallbacks
    void onStart(@NonNull3 LifecycleOwner owner);

    @Override // unnamed.FullLifecycleCallbacks
    void onStop(@NonNull3 LifecycleOwner owner);
}
