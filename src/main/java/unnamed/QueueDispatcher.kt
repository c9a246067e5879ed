/*
 * A coroutine dispatcher that hands every dispatched block to its own TaskQueue through h.
 */
package unnamed

import androidx.annotation.CallSuper
import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.CoroutineContext

class QueueDispatcher : CoroutineDispatcher() {

    @JvmField
    val queue: TaskQueue = TaskQueue()

    @CallSuper
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        queue.h(block)
    }
}
