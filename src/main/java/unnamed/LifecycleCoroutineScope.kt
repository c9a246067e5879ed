package unnamed

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * [CoroutineScope] tied to a [Lifecycle], with launch variants that wait for a lifecycle state.
 */
abstract class LifecycleCoroutineScope : CoroutineScope {
    /**
     * The [Lifecycle] whose state the launch variants of this scope wait for
     */
    abstract val lifecycle: Lifecycle

    /**
     * Launches a new coroutine in this scope that runs [block] through [whenCreated] on [lifecycle].
     *
     * @param block the coroutine code to be launched
     */
    fun launchWhenCreated(block: suspend CoroutineScope.() -> Unit): Job {
        // The Job is a child of this scope, so cancelling the scope also cancels a block still
        // waiting for the state.
        return launch { lifecycle.whenCreated(block) }
    }

    /**
     * Launches a new coroutine in this scope that runs [block] through [whenStarted] on [lifecycle].
     *
     * @param block the coroutine code to be launched
     */
    fun launchWhenStarted(block: suspend CoroutineScope.() -> Unit): Job {
        // Cancelling the returned Job stops the block, whether it is still waiting or already
        // running.
        return launch { lifecycle.whenStarted(block) }
    }

    /**
     * Launches a new coroutine in this scope that runs [block] through [whenResumed] on [lifecycle].
     *
     * @param block the coroutine code to be launched
     */
    fun launchWhenResumed(block: suspend CoroutineScope.() -> Unit): Job {
        return launch { lifecycle.whenResumed(block) }
    }
}
