package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

/** kotlinx-coroutines' Dispatchers: mainDispatcher is Main. */
object CoroutineDispatchers {
    @JvmStatic
    fun mainDispatcher(): MainCoroutineDispatcher = Dispatchers.Main
}

/** MainCoroutineDispatcher.immediate. */
fun MainCoroutineDispatcher.immediateDispatcher(): MainCoroutineDispatcher = immediate
