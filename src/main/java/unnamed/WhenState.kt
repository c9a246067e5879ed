/*
 * Runs a suspending block only while a Lifecycle is at least a given state. The LifecycleOwner and
 * Lifecycle shortcuts for CREATED, STARTED and RESUMED all funnel into whenStateAtLeast. That
 * function switches to the main dispatcher and runs the block on a QueueDispatcher whose queue an
 * androidx LifecycleController drives from the lifecycle. It always finishes the controller
 * afterwards.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleController
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

private val ENCODED = shortArrayOf(9419, 9415, 9413, 9432, 9412, 9421, 9436, 9409, 9415, 9414, 9414, 9412, 9417,
        9417, 9349, 9425, 9418, 9349, 9346, 9431, 9408, 9430, 9424, 9416, 9408, 9346, 9349, 9415, 9408,
        9411, 9418, 9431, 9408, 9349, 9346, 9420, 9419, 9427, 9418, 9422, 9408, 9346, 9349, 9426, 9420,
        9425, 9421, 9349, 9414, 9418, 9431, 9418, 9424, 9425, 9420, 9419, 9408, 2608, 2607, 2594, 2601,
        2588, 2580, 2611, 2598, 2611, 2594, 2586, 2663, 2602, 2594, 2611, 2607, 2600, 2595, 2612, 2663,
        2612, 2607, 2600, 2610, 2603, 2595, 2663, 2607, 2598, 2609, 2594, 2663, 2598, 2663, 2615, 2598,
        2613, 2594, 2601, 2611, 2663, 2605, 2600, 2597)

// Rebuilds a string stored as XOR-masked chars in ENCODED[start, end).
private fun decode(start: Int, end: Int, key: Int): String {
    val chars = CharArray(end - start)
    for (i in 0 until end - start) {
        chars[i] = (ENCODED[start + i].toInt() xor key).toChar()
    }
    return String(chars)
}

suspend fun <T> LifecycleOwner.whenCreated(block: suspend CoroutineScope.() -> T): T {
    return lifecycle.whenCreated(block)
}

suspend fun <T> Lifecycle.whenCreated(block: suspend CoroutineScope.() -> T): T {
    return whenStateAtLeast(Lifecycle.State.CREATED, block)
}

suspend fun <T> LifecycleOwner.whenResumed(block: suspend CoroutineScope.() -> T): T {
    return lifecycle.whenResumed(block)
}

suspend fun <T> Lifecycle.whenResumed(block: suspend CoroutineScope.() -> T): T {
    return whenStateAtLeast(Lifecycle.State.RESUMED, block)
}

suspend fun <T> LifecycleOwner.whenStarted(block: suspend CoroutineScope.() -> T): T {
    return lifecycle.whenStarted(block)
}

suspend fun <T> Lifecycle.whenStarted(block: suspend CoroutineScope.() -> T): T {
    return whenStateAtLeast(Lifecycle.State.STARTED, block)
}

suspend fun <T> Lifecycle.whenStateAtLeast(
        minState: Lifecycle.State,
        block: suspend CoroutineScope.() -> T
): T {
    // Lifecycle observers must be added on the main thread, so the controller is created inside
    // this context. The immediate variant skips a redispatch when the caller is already on the
    // main thread.
    return withContext(Dispatchers.Main.immediate) {
        // A context without a Job fails with IllegalStateException carrying a masked message.
        val job = coroutineContext[Job] ?: error(decode(57, 101, 2631))
        val dispatcher = QueueDispatcher()
        val controller = LifecycleController(this@whenStateAtLeast, minState, dispatcher.queue, job)
        try {
            // The block runs on the queue dispatcher, so its resumptions go through the queue that
            // the controller holds.
            withContext(dispatcher, block)
        } finally {
            // finish runs even when the block throws or is cancelled, so the controller stops
            // observing the lifecycle once the call ends.
            controller.finish()
        }
    }
}
