// Stand-in for lifecycle-runtime-ktx's lifecycleScope: a scope on the main thread, cancelled when
// the owner's lifecycle is destroyed.
@file:JvmName("LifecycleOwnerKt")

package androidx.lifecycle

import java.util.WeakHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

private val scopes = WeakHashMap<LifecycleOwner, CoroutineScope>()

val LifecycleOwner.lifecycleScope: CoroutineScope
    get() = synchronized(scopes) {
        scopes.getOrPut(this) {
            val scope = CoroutineScope(SupervisorJob() + MainLooperDispatcher)
            lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    scope.cancel()
                    synchronized(scopes) { scopes.remove(owner) }
                }
            })
            if (lifecycle.currentState == Lifecycle.State.DESTROYED) scope.cancel()
            scope
        }
    }
