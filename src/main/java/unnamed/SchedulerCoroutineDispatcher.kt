package unnamed

import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Delay
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi

/**
 * A coroutine dispatcher over a scheduler of the reactive layer (what [RxSchedulerKt.asDispatcher]
 * gives): each block and each delayed resume is a direct task of the scheduler.
 */
@OptIn(InternalCoroutinesApi::class, ExperimentalCoroutinesApi::class)
class SchedulerCoroutineDispatcher(val scheduler: Scheduler) : CoroutineDispatcher(), Delay {

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        scheduler.scheduleDirect(block)
    }

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        val task = scheduler.scheduleDirect({ with(continuation) { resumeUndispatched(Unit) } }, timeMillis, TimeUnit.MILLISECONDS)
        continuation.invokeOnCancellation { task.dispose() }
    }

    override fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle {
        val task = scheduler.scheduleDirect(block, timeMillis, TimeUnit.MILLISECONDS)
        return DisposableHandle { task.dispose() }
    }

    override fun toString(): String = scheduler.toString()

    override fun equals(other: Any?): Boolean = other is SchedulerCoroutineDispatcher && other.scheduler === scheduler

    override fun hashCode(): Int = System.identityHashCode(scheduler)
}
