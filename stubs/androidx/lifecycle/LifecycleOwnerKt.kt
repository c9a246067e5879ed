// Stand-in for lifecycle-runtime-ktx's lifecycleScope: hands on to the original Lifecycle.coroutineScope
// (unnamed/LifecycleScopeKt.kt), a scope on the main thread cancelled when the lifecycle is destroyed.
@file:JvmName("LifecycleOwnerKt")

package androidx.lifecycle

import unnamed.LifecycleCoroutineScope
import unnamed.coroutineScope

val LifecycleOwner.lifecycleScope: LifecycleCoroutineScope
    get() = lifecycle.coroutineScope
