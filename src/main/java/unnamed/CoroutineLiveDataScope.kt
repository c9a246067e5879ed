/*
 * Lets coroutines write into a CoroutineLiveData target on the main thread, while value is read
 * from the target directly without switching threads.
 */
package unnamed

import androidx.lifecycle.LiveData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class CoroutineLiveDataScope<T>(
    var target: CoroutineLiveData<T>,
    context: CoroutineContext
) : LiveDataStore<T> {

    /**
     * Adding Dispatchers.Main.immediate replaces any dispatcher in the given context and skips
     * re-dispatch when already on the main thread.
     */
    private val context = context + Dispatchers.Main.immediate

    override suspend fun addSource(source: LiveData<T>) =
        withContext(context) {
            target.emitSource(source)
        }

    override val value
        get() = target.value

    override suspend fun setValue(value: T) {
        withContext(context) {
            // Clearing first stops a source added via addSource from overwriting this value.
            target.clearSource()
            target.value = value
        }
    }

    companion object {
        private val shortTable = shortArrayOf(1165, 1176, 1163, 1182, 1180, 1165, 3113, 3109, 3108, 3134, 3119, 3122, 3134, 3904, 3855, 3865, 3848, 3921, 3907, 3906)

        private fun decodeString(i: Int, i1: Int, i2: Int): String {
            val cs = CharArray(i1 - i)
            for (i3 in 0 until i1 - i) {
                cs[i3] = (shortTable[i + i3].toInt() xor i2).toChar()
            }
            return String(cs)
        }
    }
}
