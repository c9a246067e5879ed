package unnamed

import androidx.annotation.RequiresApi
import androidx.lifecycle.LiveData
import java.time.Duration
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun <T> LiveData<T>.asFlow(): Flow<T> = flow {
    // Create a new channel for observing
    val data = Channel<T>(Channel.CONFLATED)

    // The observer sends incoming values to the newly created channel
    // It is registered on the main thread
    val observer = ChannelObserver(data)
    // observeForever must run on the main thread. Immediate skips the redispatch when the caller
    // is already there.
    withContext(Dispatchers.Main.immediate) {
        observeForever(observer)
    }

    try {
        // This coroutine collects from the created channel and emits to the flow collector
        // This will be done in the caller coroutine context (which can be a background context)
        for (value in data) {
            emit(value)
        }
    } finally {
        // Clean up orphan observer once the flow scope is cancelled
        // When the scope of the collect on the Flow is canceled either manually or due to the scope being cancelled
        // (when using viewModelScope or lifecycleScope for example) the finally block is executed.
        GlobalScope.launch(Dispatchers.Main.immediate) { removeObserver(observer) }
    }
}


/**
 * Creates a LiveData that has values collected from the origin [Flow].
 *
 * @see asLiveDataWithTimeout to control when the original flow is cancelled and re-executed.
 */
fun <T> Flow<T>.asLiveData(): LiveData<T> = asLiveDataWithTimeout()

/**
 * Creates a LiveData that has values collected from the origin [Flow], with the given [CoroutineContext]
 * used to execute.
 *
 * @see asLiveDataWithTimeout to control when the original flow is cancelled and re-executed.
 */
fun <T> Flow<T>.asLiveDataWithContext(context: CoroutineContext): LiveData<T> =
    asLiveDataWithTimeout(context)

/**
 * Creates a LiveData that has values collected from the origin [Flow], with the given [CoroutineContext]
 * used to execute.
 *
 * @param timeoutInMs The timeout in ms before cancelling the block if there are no active observers
 * (defaults to 5000).
 */
fun <T> Flow<T>.asLiveDataWithTimeout(
    context: CoroutineContext = EmptyCoroutineContext,
    timeoutInMs: Long = 5000L
): LiveData<T> = liveData(context, timeoutInMs) {
    // Collection runs only while the LiveData has active observers. It is cancelled timeoutInMs
    // after the last one leaves, and restarts from the beginning later.
    collect(AsLiveDataCollector(this))
}

/**
 * java.time.Duration is available only from API 26.
 */
@RequiresApi(26)
fun <T> Flow<T>.asLiveDataWithDuration(
    context: CoroutineContext = EmptyCoroutineContext,
    timeout: Duration
): LiveData<T> = asLiveDataWithTimeout(
    context,
    timeout.toMillis()
)
