/*
 * Exposes any LifecycleOwner's lifecycle coroutine scope as a lifecycleScope extension property.
 */
package unnamed

val LifecycleOwner.lifecycleScope: LifecycleCoroutineScope
    get() = lifecycle.coroutineScope
