// Stand-in for androidx.lifecycle's LifecycleObserver under the app's name: a class that follows a
// lifecycle through @OnLifecycleEvent methods.
package unnamed;

import androidx.lifecycle.LifecycleObserver;

public interface LifecycleAware extends LifecycleObserver {
}
