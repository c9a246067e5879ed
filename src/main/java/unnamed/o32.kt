package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

/** kotlinx-coroutines' Dispatchers under its obfuscated name: e is Main. */
object o32 {
    @JvmStatic
    fun e(): MainCoroutineDispatcher = Dispatchers.Main
}

/** MainCoroutineDispatcher.immediate under its obfuscated name. */
fun MainCoroutineDispatcher.J0(): MainCoroutineDispatcher = immediate
