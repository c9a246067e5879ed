package unnamed

import kotlin.jvm.functions.Function0 as ClearFunction

import android.os.Handler
import androidx.core.os.HandlerCompat

object HandlerPoster {
    /**
     * Post a message to a handler
     *
     * @param handler the handler
     * @param uptimeMillis The absolute time at which the callback should run,
     * using the [android.os.SystemClock.uptimeMillis] time-base.
     * @param token an optional Object to be used as the token for the callback
     * @param function the [ClearFunction] invoked as Runnable
     * @return the Runnable that was posted.
     */
    @JvmStatic
    fun postAtTime(
        handler: Handler,
        uptimeMillis: Long,
        token: Any? = null,
        function: ClearFunction<Unit>
    ): Runnable {
        // The runnable is returned so the caller can remove it later with removeCallbacks.
        val runnable = PostAtTimeRunnable(function)
        handler.postAtTime(runnable, token, uptimeMillis)
        return runnable
    }

    /**
     * Post a message to a handler, whose execution can be delayed
     *
     * @param handler the handler
     * @param delayInMillis the delay until the the Runnable will be executed
     * @param token an optional Object to be used as the token for the callback
     * @param function the [ClearFunction] invoked as Runnable
     * @return the Runnable that was posted.
     */
    @JvmStatic
    fun postDelayed(handler: Handler, delayInMillis: Long, token: Any? = null,
                    function: ClearFunction<Unit>): Runnable {
        val runnable = PostDelayedRunnable(function)
        // Handler.postDelayed with a token needs API 28, so HandlerCompat is only used when a
        // token is given.
        if (token == null) {
            handler.postDelayed(runnable, delayInMillis)
        } else {
            HandlerCompat.postDelayed(handler, runnable, token, delayInMillis)
        }
        return runnable
    }
}
