/*
 * Lazily creates and caches one coroutine scope per Lifecycle in internalScopeRef, so repeated or
 * racing calls get the same instance.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

val Lifecycle.coroutineScope: LifecycleCoroutineScope
    get() {
        while (true) {
            val existing = internalScopeRef.get() as LifecycleCoroutineScopeImpl?
            if (existing != null) {
                return existing
            }
            val newScope = LifecycleCoroutineScopeImpl(
                this,
                SupervisorJob() + Dispatchers.Main.immediate
            )
            // Only the thread that wins this swap calls e() and returns newScope; any losing
            // thread loops and returns the winner's scope.
            if (internalScopeRef.compareAndSet(null, newScope)) {
                newScope.e()
                return newScope
            }
        }
    }
