/*
 * Adapts a coroutine Continuation into a java.util.function.Consumer by wrapping it in
 * SingleShotConsumer, for API 24 and up.
 */
@file:RequiresApi(24)

package unnamed

import androidx.annotation.RequiresApi
import java.util.function.Consumer
import kotlin.coroutines.Continuation

@RequiresApi(24)
fun <T> Continuation<in T>.toConsumer(): Consumer<T> = SingleShotConsumer(this)
