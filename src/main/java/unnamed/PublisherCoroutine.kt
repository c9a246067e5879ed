package unnamed

import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.handleCoroutineException
import kotlinx.coroutines.selects.SelectClause2
import kotlinx.coroutines.sync.Mutex

/**
 * The coroutine behind a publisher made by [PublishKt]: its block sends elements, each handed to
 * the subscriber's onNext only while the subscriber has requested more; with no demand left a
 * send waits (the mutex stays locked) until request(n). When the block ends or fails the
 * subscriber gets onComplete or onError once; cancel() from the subscriber cancels the block.
 */
@OptIn(InternalCoroutinesApi::class)
class PublisherCoroutine<in T>(
    parentContext: CoroutineContext,
    private val subscriber: Subscriber2<in T>,
    private val exceptionOnCancelHandler: (Throwable, CoroutineContext) -> Unit
) : AbstractCoroutine<Unit>(parentContext, false, true), ProducerScope<T>, Subscription {
    override val channel: SendChannel<T> get() = this

    // Locked while the subscriber has no demand; starts locked, as nothing is requested yet.
    private val mutex = Mutex(locked = true)
    // Outstanding demand, or PublishKt.NO_VALUE once closed, PublishKt.CANCELLED_VALUE once signalled.
    private val nRequested = AtomicLong(0L)

    @Volatile
    private var cancelled = false

    override val isClosedForSend: Boolean get() = !isActive

    override fun close(cause: Throwable?): Boolean = cancelCoroutine(cause)

    override fun invokeOnClose(handler: (Throwable?) -> Unit): Nothing =
        throw UnsupportedOperationException("PublisherCoroutine doesn't support invokeOnClose")

    override val onSend: SelectClause2<T, SendChannel<T>>
        get() = throw UnsupportedOperationException("PublisherCoroutine doesn't support select on send")

    override fun trySend(element: T): ChannelResult<Unit> =
        if (!mutex.tryLock()) {
            ChannelResult.failure()
        } else {
            when (val throwable = doLockedNext(element)) {
                null -> ChannelResult.success(Unit)
                else -> ChannelResult.closed(throwable)
            }
        }

    override suspend fun send(element: T) {
        mutex.lock()
        doLockedNext(element)?.let { throw it }
    }

    // Called with the mutex locked; gives the element to the subscriber and keeps the lock when
    // that used up the demand.
    private fun doLockedNext(elem: T): Throwable? {
        if (elem == null) {
            unlockAndCheckCompleted()
            throw NullPointerException("Attempted to emit `null` inside a reactive publisher")
        }
        if (!isActive) {
            unlockAndCheckCompleted()
            return getCancellationException()
        }
        try {
            subscriber.onNext(elem)
        } catch (cause: Throwable) {
            val cause2 = IllegalStateException("Subscriber.onNext failed", cause)
            cancelled = true
            val causeDelivered = close(cause2)
            unlockAndCheckCompleted()
            return if (causeDelivered) {
                cause2
            } else {
                exceptionOnCancelHandler(cause2, context)
                getCancellationException()
            }
        }
        while (true) {
            val current = nRequested.get()
            if (current < 0 || current == Long.MAX_VALUE) break
            val updated = current - 1
            if (nRequested.compareAndSet(current, updated)) {
                if (updated == 0L) return null
                break
            }
        }
        unlockAndCheckCompleted()
        return null
    }

    private fun unlockAndCheckCompleted() {
        mutex.unlock()
        if (isCompleted && mutex.tryLock()) doLockedSignalCompleted(completionCause, completionCauseHandled)
    }

    private fun doLockedSignalCompleted(cause: Throwable?, handled: Boolean) {
        try {
            if (nRequested.get() == PublishKt.CANCELLED_VALUE) return
            nRequested.set(PublishKt.CANCELLED_VALUE)
            if (cancelled) {
                if (cause != null && !handled) exceptionOnCancelHandler(cause, context)
                return
            }
            if (cause == null) {
                try {
                    subscriber.onComplete()
                } catch (e: Throwable) {
                    handleCoroutineException(context, e)
                }
            } else {
                try {
                    subscriber.onError(cause)
                } catch (e: Throwable) {
                    if (e !== cause) cause.addSuppressed(e)
                    handleCoroutineException(context, cause)
                }
            }
        } finally {
            mutex.unlock()
        }
    }

    override fun request(count: Long) {
        if (count <= 0) {
            cancelCoroutine(IllegalArgumentException("non-positive subscription request $count"))
            return
        }
        while (true) {
            val current = nRequested.get()
            if (current < 0) return
            var updated = current + count
            if (updated < 0 || count == Long.MAX_VALUE) updated = Long.MAX_VALUE
            if (current == updated) return
            if (nRequested.compareAndSet(current, updated)) {
                if (current == 0L) unlockAndCheckCompleted()
                return
            }
        }
    }

    private fun signalCompleted(cause: Throwable?, handled: Boolean) {
        while (true) {
            val current = nRequested.get()
            if (current == PublishKt.CANCELLED_VALUE) return
            check(current >= 0)
            if (!nRequested.compareAndSet(current, PublishKt.NO_VALUE)) continue
            if (current == 0L) {
                // no demand: the lock is held for this coroutine already
                doLockedSignalCompleted(cause, handled)
            } else if (mutex.tryLock()) {
                doLockedSignalCompleted(cause, handled)
            }
            return
        }
    }

    override fun onCompleted(value: Unit) {
        signalCompleted(null, false)
    }

    override fun onCancelled(cause: Throwable, handled: Boolean) {
        signalCompleted(cause, handled)
    }

    override fun cancel() {
        cancelled = true
        super.cancel(null)
    }
}
