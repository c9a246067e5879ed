/*
 * A coroutine context element that counts the users of a transaction dispatcher and cancels the
 * given Job when the last user releases. Each acquire must be paired with exactly one release. The
 * count starts at zero, so a release before any acquire fails at once. The element is looked up in
 * a context through its companion Key.
 */
package unnamed

import androidx.annotation.RestrictTo
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal class TransactionThreadControl(
    private val transactionThreadControlJob: Job,
    val transactionDispatcher: ContinuationInterceptor
) : CoroutineContext.Element {

    companion object Key : CoroutineContext.Key<TransactionThreadControl> {
        /**
         * This packed character data is read only through decode, and release uses one slice of it
         * as its error message.
         */
        private val ENCODED = shortArrayOf(
            2349, 2347, 2360, 2359, 2346, 2360, 2362, 2349, 2352, 2358, 2359, 2317, 2353, 2347,
            2364, 2360, 2365, 2330, 2358, 2359, 2349, 2347, 2358, 2357, 2323, 2358, 2363, 5713, 5719, 5700, 5707, 5718,
            5700, 5702, 5713, 5708, 5706, 5707, 5729, 5708, 5718, 5717, 5700, 5713, 5702, 5709, 5696, 5719, 3124, 3130,
            3110, 3937, 3951, 3955, 7537, 7534, 7547, 7532, 7551, 7530, 7543, 7537, 7536, 5715, 5749, 5734, 5737, 5748,
            5734, 5732, 5747, 5742, 5736, 5737, 5671, 5744, 5734, 5748, 5671, 5737, 5730, 5745, 5730, 5749, 5671, 5748,
            5747, 5734, 5749, 5747, 5730, 5731, 5671, 5736, 5749, 5671, 5744, 5734, 5748, 5671, 5734, 5739, 5749, 5730,
            5734, 5731, 5758, 5671, 5749, 5730, 5739, 5730, 5734, 5748, 5730, 5731, 5673, 6981, 6985, 6984, 6994, 6979,
            7006, 6994
        )

        // XOR-decodes a slice of ENCODED with the given key
        private fun decode(start: Int, end: Int, key: Int): String {
            // Copies end - start characters, XORing each stored short with key; end is exclusive.
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (ENCODED[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }

    override val key: CoroutineContext.Key<TransactionThreadControl> get() = Key

    private val refCount = AtomicInteger(0)

    fun acquire() {
        refCount.incrementAndGet()
    }

    fun release() {
        // For example, two acquires followed by two releases give counts 1 and then 0, so only the
        // second release cancels the job; a third release would reach -1 and throw.
        val count = refCount.decrementAndGet()
        if (count < 0) throw IllegalStateException(decode(63, 117, 5639))
        if (count == 0) {
            transactionThreadControlJob.cancel()
        }
    }
}
