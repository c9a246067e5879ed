/*
 * Redeclares the six lifecycle callbacks of FullLifecycleCallbacks with a @NonNull owner.
 * Implementers therefore supply all six, and callers are expected to pass a non-null owner every
 * time.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface LifecycleCallbacks extends FullLifecycleCallbacks {
    @Override // unnamed.FullLifecycleCallbacks
    void onCreate(@NonNull LifecycleOwner owner);

    @Override // unnamed.FullLifecycleCallbacks
    void onDestroy(@NonNull LifecycleOwner owner);

    @Override // unnamed.FullLifecycleCallbacks
    void onPause(@NonNull LifecycleOwner owner);

    @Override // unnamed.FullLifecycleCallbacks
    void onResume(@NonNull LifecycleOwner owner);

    @Override // unnamed.FullLifecycleCallbacks
    void onStart(@NonNull LifecycleOwner owner);

    @Override // unnamed.FullLifecycleCallbacks
    void onStop(@NonNull LifecycleOwner owner);
}
