package unnamed

import kotlin.Function0 as ClearFunction

/**
 * Wraps the function in its own Runnable instance so it can be posted and removed by identity.
 */
class PostAtTimeRunnable(private val function: ClearFunction<Unit>) : Runnable {
    override fun run() {
        function.invoke()
    }
}
