/*
 * Adapts a java.util.function.Consumer callback into a coroutine Continuation that resumes at most
 * once. The class itself is the AtomicBoolean flag, which starts false. The first accept wins the
 * flag and resumes the continuation with its value, and later values are dropped, because resuming
 * a continuation twice throws IllegalStateException.
 */
package unnamed

import androidx.annotation.RequiresApi
import java.util.concurrent.atomic.AtomicBoolean
import java.util.function.Consumer
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

private val encodedChars = shortArrayOf(
    777, 773, 772, 798, 771, 772, 799, 779, 798, 771, 773, 772, 18992, 18972, 18973, 18951,
    18970, 18973, 18950, 18962, 18951, 18970, 18972, 18973, 18992, 18972, 18973, 18944, 18950, 18974, 18966,
    18945, 19035, 18945, 18966, 18944, 18950, 18975, 18951, 18994, 18960, 18960, 18966, 18947, 18951, 18966,
    18967, 19027, 19022, 19027
)

// Decodes a string stored as XOR-masked chars.
private fun decode(startIndex: Int, endIndex: Int, enc: Int): String {
    val charArray = CharArray(endIndex - startIndex)
    for (i in 0 until (endIndex - startIndex)) {
        charArray[i] = (encodedChars[startIndex + i].toInt() xor enc).toChar()
    }
    return String(charArray)
}

@RequiresApi(24)
class SingleShotConsumer<T>(private val continuation: Continuation<T>) : AtomicBoolean(false), Consumer<T> {

    override fun accept(t: T) {
        // compareAndSet does the check and the set as one atomic step, so concurrent accept calls
        // from different threads still resume only once.
        if (compareAndSet(false, true)) {
            continuation.resume(t)
        }
    }

    /**
     * Appends the current flag value and a closing parenthesis to a decoded prefix.
     */
    override fun toString(): String = "${decode(12, 50, 19059)}${get()})"

}
