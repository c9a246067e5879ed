package unnamed

import androidx.room.InvalidationTracker
import java.util.concurrent.Callable
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

/**
 * This class provides Kotlin Coroutines support to Room.
 */
@kq7(kq7.a.c)
class CoroutinesRoom {
    companion object {
        /**
         * Creates a [Flow] that listens for changes to the given tables.
         *
         * @param db The database to listen to.
         * @param inTransaction `True` if the flow should be observed inside a transaction,
         * `false` otherwise.
         * @param tableNames The names of the tables to listen to.
         * @param callable A callable that will be executed to construct the resulting flow.
         *
         * @return A flow that emits elements from the tables.
         */
        @JvmStatic
        fun <R> createFlow(
            db: yr7,
            inTransaction: Boolean,
            vararg tableNames: String,
            callable: Callable<R>
        ): Flow<R> {
            return flow {
                // Observer channel receives signals from the invalidation tracker to re-run the query.
                // CONFLATED keeps only the most recent pending signal.
                val observerChannel = Channel<Unit>(Channel.CONFLATED)
                val observer = object : InvalidationTracker.Observer(tableNames) {
                    override fun onInvalidated(tables: Set<String>) {
                        // offer never suspends on a conflated channel, so a burst of invalidations
                        // before the loop reads collapses into one re-run.
                        observerChannel.offer(Unit)
                    }
                }
                // Initial signal, so the query runs once before any invalidation.
                observerChannel.offer(Unit)

                // Captured before switching, because a flow must emit from its collector's
                // context; emitting from queryContext would throw.
                val context = coroutineContext
                val queryContext = if (inTransaction) {
                    yj1.b(db)
                } else {
                    yj1.a(db)
                }

                withContext(queryContext) {
                    // Register the observer, then re-run the query for every signal in the channel.
                    db.l().a(observer)

                    try {
                        // The channel is never closed, so this loop ends only when the collector
                        // cancels or callable throws.
                        for (signal in observerChannel) {
                            val result = callable.call()
                            // Switch context to the original before emitting into flow.
                            withContext(context) {
                                emit(result)
                            }
                        }
                    } finally {
                        // Runs on cancellation or failure too, so the observer never outlives the
                        // collection.
                        db.l().k(observer)
                    }
                }
            }
        }

        @JvmStatic
        @Throws(Exception::class)
        suspend fun <R> execute(
            db: yr7,
            inTransaction: Boolean,
            callable: Callable<R>
        ): R? {
            // When both checks hold, callable runs directly in the caller's context with no
            // dispatcher switch.
            return if (db.u() && db.q()) {
                callable.call()
            } else {
                // Reuse the dispatcher of an enclosing transaction if there is one, otherwise use the
                // database's transaction or query dispatcher.
                val dispatcher = coroutineContext[k89.d]?.h()
                    ?: if (inTransaction) {
                        yj1.b(db)
                    } else {
                        yj1.a(db)
                    }
                // Exceptions from callable propagate to the caller.
                withContext(dispatcher) { callable.call() }
            }
        }
    }
}
