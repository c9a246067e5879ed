package unnamed

import kotlin.coroutines.Continuation

/**
 * Converts a [Continuation] to a [Runnable].
 */
public fun Continuation<Unit>.toRunnable(): Runnable = ResumeOnceRunnable(this)
