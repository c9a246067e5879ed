/*
 * Adapts an OutcomeReceiver callback into a coroutine Continuation: whichever of onResult or
 * onError arrives first resumes it with success or failure, and the inherited AtomicBoolean
 * records that a resume has happened.
 */
package unnamed

import android.os.Build
import android.os.OutcomeReceiver
import androidx.annotation.RequiresApi
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation

@RequiresApi(Build.VERSION_CODES.S)
class ContinuationOutcomeReceiver<R, E: Throwable>(
    private val continuation: Continuation<R>
): AtomicBoolean(false), OutcomeReceiver<R, E> {
    override fun onResult(result: R) {
        // compareAndSet flips the flag only once, so a later or concurrent callback is ignored and
        // the continuation, which may be resumed just once, is never resumed twice.
        if (compareAndSet(false, true)) {
            continuation.resumeWith(Result.success(result))
        }
    }

    override fun onError(error: E) {
        if (compareAndSet(false, true)) {
            continuation.resumeWith(Result.failure(error))
        }
    }

    override fun toString(): String = decode(17,63,18461) + get() + ")"

    companion object {
        /**
         * Each char is the short at start plus index, XORed with key.
         */
        private fun decode(start: Int, end: Int, key: Int): String = String(CharArray(end - start) { (encodedChars[it + start].toInt() xor key).toChar() })

        private val encodedChars = shortArrayOf(5297,5309,5308,5286,5307,5308,5287,5299,5286,5307,5309,5308,-24396,-24413,-24413,-24386,-24413,18526,18546,18547,18537,18548,18547,18536,18556,18537,18548,18546,18547,18514,18536,18537,18558,18546,18544,18552,18511,18552,18558,18552,18548,18539,18552,18543,18485,18546,18536,18537,18558,18546,18544,18552,18511,18552,18558,18552,18548,18539,18552,18553,18493,18464,18493)
    }
}
