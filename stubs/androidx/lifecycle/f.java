// Stand-in for androidx.lifecycle.LifecycleEventObserver under its obfuscated name f (n = onStateChanged).
package androidx.lifecycle;

public interface f extends LifecycleObserver {
    void n(unnamed.LifecycleOwner source, e.b event);
}
