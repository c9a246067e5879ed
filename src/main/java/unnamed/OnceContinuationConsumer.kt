/*
 * Bridges a one-shot callback to a coroutine. The consumer is itself an AtomicBoolean that starts
 * false. accept resumes the wrapped continuation with the value only on the call whose
 * compareAndSet flips it to true. Later or racing calls fail that check and are dropped, so accept
 * never resumes the continuation twice, and toString reports the current flag.
 */
package unnamed

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation

class OnceContinuationConsumer<T>(
        @JvmField val continuation: Continuation<T>
)  : AtomicBoolean(false),ActivityResultListener<T> {

    override fun accept(value: T) {
        if (compareAndSet(false,true)){
            continuation.resumeWith(Result.success(value))
        }
    }

    override fun toString(): String =  "${decode(12, 50, 23015)}${get()})"
}

private val encodedStrings = shortArrayOf(812, 800, 801, 827, 806, 801, 826, 814, 827, 806, 800, 801, 22948, 22920,
        22921, 22931, 22926, 22921, 22930, 22918, 22931, 22926, 22920, 22921, 22948, 22920, 22921, 22932, 22930, 22922,
        22914, 22933, 22991, 22933, 22914, 22932, 22930, 22923, 22931, 22950, 22916, 22916, 22914, 22935, 22931, 22914,
        22915, 22983, 23002, 22983)

// Decodes a string stored XOR-encoded in encodedStrings.
private fun decode(start: Int, end: Int, key: Int): String {
    val chars = CharArray(end - start)
    for (index in 0 until end - start) {
        chars[index] = (encodedStrings[start + index].toInt() xor key).toChar()
    }
    return String(chars)
}
