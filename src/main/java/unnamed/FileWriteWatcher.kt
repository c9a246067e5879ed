/*
 * Watches a path for every FileObserver event but acts only on CREATE and CLOSE_WRITE. A CREATE
 * records the path, sets pending, reports onCreated and schedules notifyTask on the main looper
 * one second later. A CLOSE_WRITE cancels that task and reports onClosed at once, while the
 * timeout reports onClosed only if the file is still pending. onEvent and handleTimeout lock the
 * same instance, so pending and path change under one lock. Reported paths are path_tow_test
 * followed by the event's path.
 */
package unnamed

import android.os.FileObserver
import android.os.Handler
import android.os.Looper
import java.util.concurrent.TimeUnit

class FileWriteWatcher(path: String) :
    FileObserver(
        path,
        FileObserver.ALL_EVENTS
    ) {
    interface FileEventListener {
        fun onCreated(path: String?)
        fun onClosed(path: String?)
    }

    val label = decode(4, 26, 8066)
    /**
     * True from a CREATE until its close is reported, by CLOSE_WRITE or by the timeout.
     */
    var pending = false
    var listener: FileEventListener? = null
        private set
    val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Posted and removed as one instance, so removeCallbacks can cancel a scheduled timeout.
     */
    var notifyTask: Runnable = Runnable { handleTimeout(this@FileWriteWatcher) }
    var path: String? = ""
    var path_tow_test = path

    fun notifyClosed() {
        // Cleared first so that a later timeout does not report the same close again.
        pending = false
        val message = decode(32, 53, 289) + path
        // Runs on the observer's thread for CLOSE_WRITE and on the main thread for a timeout.
        listener?.onClosed(path_tow_test + path)
    }

    fun clearListener() {
        listener = null
    }

    fun setListener(listener: FileEventListener) {
        this.listener = listener
    }

    override fun onEvent(event: Int, _path: String?) {
        val separator = decode(59, 66, 26434)
        synchronized(this) {
        when (event) {
            CLOSE_WRITE -> {
                val message = decode(75, 89, 17867) + event + separator + _path
                path = _path
                // Cancels any pending timeout so the close is reported only once.
                handler.removeCallbacks(notifyTask)
                notifyClosed()
            }
            CREATE -> {
                val message = decode(66, 75, 20343) + event + separator + _path
                path = _path
                pending = true
                handler.removeCallbacks(notifyTask)
                // Each CREATE restarts the one-second timer, so repeated creates delay the timeout
                // report.
                handler.postDelayed(notifyTask, TimeUnit.SECONDS.toMillis(1))
                listener?.onCreated(path_tow_test + path)
            }
        }
        }
    }

    companion object {
        @JvmStatic
        fun handleTimeout(watcher: FileWriteWatcher) {
            watcher.label
            synchronized(watcher) {
                // Reports only if no CLOSE_WRITE has already handled this file.
                if (watcher.pending) watcher.notifyClosed()
            }
        }

        private val encoded = shortArrayOf(359, 374, 355, 383, 8145, 8161, 8176, 8167, 8167, 8172, 8145, 8170, 8173, 8182, 8132, 8171, 8174, 8167, 8141, 8160, 8177, 8167, 8176, 8180, 8167, 8176, 3088, 3084, 3085, 3095, 3136, 3156, 338, 322, 339, 324, 324, 335, 370, 329, 334, 341, 359, 328, 333, 324, 367, 320, 332, 324, 257, 284, 257, 6240, 6245, 6271, 6264, 6249, 6270, 26466, 26478, 26466, 26417, 26466, 26495, 26466, 20276, 20261, 20274, 20278, 20259, 20274, 20311, 20298, 20311, 17800, 17799, 17796, 17816, 17806, 17812, 17820, 17817, 17794, 17823, 17806, 17899, 17910, 17899)

        /**
         * XORs each entry of encoded in [start, end) with key, one char per entry; equal bounds
         * give an empty string.
         */
        private fun decode(start: Int, end: Int, key: Int): String {
            val buffer = CharArray(end - start)
            for (i in start until end) {
                buffer[i - start] = (encoded[i].toInt() xor key).toChar()
            }
            return String(buffer)
        }
    }
}
