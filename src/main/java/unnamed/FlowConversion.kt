/*
 * Wraps a continuation in OnceContinuationConsumer and exposes it as an ActivityResultListener.
 */
package unnamed

import kotlin.coroutines.Continuation

fun <T> Continuation<in T>.asFlow():ActivityResultListener<T> = OnceContinuationConsumer(this)
