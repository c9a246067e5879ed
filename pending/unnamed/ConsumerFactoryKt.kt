@file:MinApi(24)

package unnamed

import java.util.function.Consumer

/**
 * java.util.function.Consumer exists only from API 24, hence the annotations.
 */
@MinApi(24)
fun <T> ValueReceiver<in T>.toConsumer(): Consumer<T> = SingleShotConsumer(this)
