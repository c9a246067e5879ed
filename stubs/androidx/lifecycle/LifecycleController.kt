// Stand-in for lifecycle-runtime-ktx's LifecycleController: holds a dispatcher's queue
// (unnamed.TaskQueue) paused while the lifecycle is below the minimum state, resumes it at or above
// it, and cancels the job and finishes the queue once the lifecycle is destroyed.
package androidx.lifecycle

import kotlinx.coroutines.Job
import unnamed.TaskQueue

class LifecycleController(
    private val lifecycle: Lifecycle,
    private val minState: Lifecycle.State,
    private val dispatchQueue: TaskQueue,
    parentJob: Job
) {
    private val observer = LifecycleEventObserver { source, _ ->
        if (source.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            parentJob.cancel()
            finish()
        } else if (source.lifecycle.currentState < minState) {
            dispatchQueue.pause()
        } else {
            dispatchQueue.resume()
        }
    }

    init {
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            parentJob.cancel()
            finish()
        } else {
            lifecycle.addObserver(observer)
        }
    }

    fun finish() {
        lifecycle.removeObserver(observer)
        dispatchQueue.finish()
    }
}
