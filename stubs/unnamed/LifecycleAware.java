// Stand-in for androidx.lifecycle.LifecycleObserver under the name the code uses: a class whose
// @OnLifecycleEvent methods its lifecycle calls.
package unnamed;

public interface LifecycleAware extends androidx.lifecycle.LifecycleObserver {
}
