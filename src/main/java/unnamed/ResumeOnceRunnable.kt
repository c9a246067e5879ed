/*
 * Resumes a suspended coroutine at most once when run, using its own atomic flag to guard the
 * resume. It can be handed to several callbacks or threads; only the first run resumes, and
 * toString reports whether that has happened.
 */
package unnamed

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ResumeOnceRunnable(
    private val continuation: Continuation<Unit>
) : AtomicBoolean(false), Runnable {
    override fun run() {
        // Only the call that flips false to true resumes; resuming the continuation a second time
        // would throw IllegalStateException.
        if (compareAndSet(false, true)) {
            continuation.resume(Unit)
        }
    }

    override fun toString(): String = decode(12, 39, 23037) + get() + ")"

    companion object {
        // 混淆后的字符串数据
        private val ENCODED = shortArrayOf(
            456, 452, 453, 479, 450, 453, 478, 458, 479, 450, 452, 453, 22974, 22930, 22931, 22921,
            22932, 22931, 22920, 22940, 22921, 22932, 22930, 22931, 22959, 22920, 22931, 22931, 22940, 22943, 22929,
            22936, 22997, 22927, 22940, 22931, 23005, 22976, 23005
        )

        // 按区间与密钥还原字符串
        private fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (ENCODED[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
