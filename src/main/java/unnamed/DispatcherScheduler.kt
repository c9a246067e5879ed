package unnamed

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * A scheduler of the reactive layer over a coroutine dispatcher (what [RxSchedulerKt.asRxScheduler]
 * gives): direct tasks are coroutines of its own scope; a worker runs its tasks one after another
 * through a queue and drops what has not run when disposed.
 */
class DispatcherScheduler(@JvmField val dispatcher: CoroutineDispatcher) : Scheduler() {
    private val schedulerJob = SupervisorJob()
    private val scope = CoroutineScope(schedulerJob + dispatcher)
    private val workerCounter = AtomicLong(1L)

    override fun scheduleDirect(run: Runnable, delay: Long, unit: TimeUnit): Disposable3 =
        RxSchedulerKt.scheduleWithDelay(scope, run, unit.toMillis(delay)) { task ->
            Runnable { scope.launch { task.asSuspend()() } }
        }

    override fun createWorker(): Worker = DispatcherWorker(workerCounter.getAndIncrement(), dispatcher, schedulerJob)

    override fun toString(): String = dispatcher.toString()

    private class DispatcherWorker(
        private val counter: Long,
        private val dispatcher: CoroutineDispatcher,
        parentJob: Job
    ) : Worker() {
        private val workerJob = SupervisorJob(parentJob)
        private val workerScope = CoroutineScope(workerJob + dispatcher)
        private val blockChannel = Channel<suspend () -> Unit>(Channel.UNLIMITED)

        init {
            workerScope.launch {
                for (block in blockChannel) block()
            }
        }

        override fun schedule(run: Runnable, delay: Long, unit: TimeUnit): Disposable3 =
            RxSchedulerKt.scheduleWithDelay(workerScope, run, unit.toMillis(delay)) { task ->
                Runnable { blockChannel.trySend(task.asSuspend()) }
            }

        override fun isDisposed(): Boolean = !workerScope.isActive

        override fun dispose() {
            blockChannel.close()
            workerJob.cancel()
        }

        override fun toString(): String = "$dispatcher (worker $counter, ${if (isDisposed) "disposed" else "active"})"
    }
}

/** The task RxSchedulerKt hands over is a suspending function in its compiled form. */
@Suppress("UNCHECKED_CAST")
private fun Function1<Continuation<Unit>, Any?>.asSuspend(): suspend () -> Unit = this as suspend () -> Unit
