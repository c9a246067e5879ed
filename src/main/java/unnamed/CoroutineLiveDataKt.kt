/*
 * Bridges coroutines and LiveData: a suspend helper attaches a source to a MediatorLiveData on the
 * main thread, and two liveData builders create a CoroutineLiveData that runs the block with the
 * given context and timeout. The Duration overload converts the timeout to milliseconds and
 * otherwise matches the millisecond one.
 */
package unnamed

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import java.time.Duration
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Default timeout in milliseconds passed to CoroutineLiveData when the caller gives none.
 */
const val DEFAULT_TIMEOUT = 5000L

/**
 * Adds the given [source] to the [this] mediator and returns the emitted source that can be used to remove the
 * [source] later.
 */
suspend fun <T> MediatorLiveData<T>.addDisposableSource(source: LiveData<T>): EmittedSource =
        withContext(Dispatchers.Main.immediate){
                // Runs on Dispatchers.Main.immediate because addSource must be called on the main
                // thread; each source emission is copied into this mediator's value.
                addSource(source){ value = it }
                EmittedSource(source, this@addDisposableSource)
        }


fun <T> liveData(
        context: CoroutineContext = EmptyCoroutineContext,
        timeoutInMs: Long = DEFAULT_TIMEOUT,
        block: suspend LiveDataStore<T>.() -> Unit
): LiveData<T> = CoroutineLiveData(
        context = context,
        timeoutInMs = timeoutInMs,
        block = block
)


/**
 * Requires API 26 because java.time.Duration is used; toMillis throws ArithmeticException if the
 * duration overflows a Long of milliseconds.
 */
@RequiresApi(Build.VERSION_CODES.O)
fun <T> liveData(
        context: CoroutineContext = EmptyCoroutineContext,
        timeout: Duration,
        block: suspend LiveDataStore<T>.() -> Unit
): LiveData<T> = CoroutineLiveData(
        context = context,
        timeoutInMs = timeout.toMillis(),
        block = block
)
