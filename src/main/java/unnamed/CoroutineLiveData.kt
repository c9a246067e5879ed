package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The LiveData that [liveData] builds: [block] runs on [CoroutineLiveDataScope] while the LiveData
 * is observed; once the last observer leaves it is cancelled after [timeoutInMs] unless an observer
 * came back, and it runs again from the start on the next observer. A block that completed is not
 * run again.
 */
class CoroutineLiveData<T>(
    context: CoroutineContext = EmptyCoroutineContext,
    private val timeoutInMs: Long = DEFAULT_TIMEOUT,
    private val block: suspend LiveDataStore<T>.() -> Unit
) : MediatorLiveData<T>() {
    private val scope = CoroutineScope(Dispatchers.Main.immediate + context + SupervisorJob(context[Job]))
    private var done = false
    private var runningJob: Job? = null
    private var cancellationJob: Job? = null
    private var emittedSource: EmittedSource? = null

    suspend fun emitSource(source: LiveData<T>): DisposableHandle {
        clearSource()
        val newSource = addDisposableSource(source)
        emittedSource = newSource
        return newSource
    }

    suspend fun clearSource() {
        emittedSource?.disposeNow()
        emittedSource = null
    }

    override fun onActive() {
        super.onActive()
        cancellationJob?.cancel()
        cancellationJob = null
        if (done || runningJob != null) return
        runningJob = scope.launch {
            block(CoroutineLiveDataScope(this@CoroutineLiveData, coroutineContext))
            done = true
        }
    }

    override fun onInactive() {
        super.onInactive()
        if (cancellationJob != null) return
        cancellationJob = scope.launch(Dispatchers.Main.immediate) {
            delay(timeoutInMs)
            if (!hasActiveObservers()) {
                runningJob?.cancel()
                runningJob = null
            }
            cancellationJob = null
        }
    }
}
