package unnamed

import android.os.Handler
import android.os.Looper
import java.util.ArrayDeque

/**
 * The queue behind [QueueDispatcher] (lifecycle's DispatchQueue): blocks handed to [h] run on the
 * main thread in order while the queue is resumed or finished, and wait while it is paused. It
 * starts paused; [finish] lets everything left run.
 */
class TaskQueue {
    private var paused = true
    private var finished = false
    private var draining = false
    private val queue = ArrayDeque<Runnable>()
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    fun pause() {
        paused = true
    }

    fun resume() {
        if (!paused) return
        check(!finished) { "Cannot resume a finished dispatcher" }
        paused = false
        drain()
    }

    fun finish() {
        finished = true
        drain()
    }

    fun canRun(): Boolean = finished || !paused

    /** Enqueues [block] on the main thread, at once when already there. */
    fun h(block: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) enqueue(block)
        else mainHandler.post { enqueue(block) }
    }

    private fun enqueue(block: Runnable) {
        queue.offer(block)
        drain()
    }

    private fun drain() {
        if (draining) return
        try {
            draining = true
            while (queue.isNotEmpty() && canRun()) {
                queue.poll()?.run()
            }
        } finally {
            draining = false
        }
    }
}
