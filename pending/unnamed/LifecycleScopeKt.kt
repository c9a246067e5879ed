package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScopeImpl

val Lifecycle.coroutineScope: et4
    get() {
        // Retry loop. If another thread stores a scope first, compareAndSet fails and the next
        // pass returns that stored scope.
        while (true) {
            val existing = a_4.get() as LifecycleCoroutineScopeImpl?
            if (existing != null) {
                return existing
            }
            val newScope = LifecycleCoroutineScopeImpl(
                this,
                iv8.c(null, 1, null).l0(o32.e().J0())
            )
            if (a_4.compareAndSet(null, newScope)) {
                // Only the thread whose compareAndSet succeeded calls e(), so it runs once per
                // stored scope.
                newScope.e()
                return newScope
            }
        }
    }
