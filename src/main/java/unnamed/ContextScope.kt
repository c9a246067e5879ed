/*
 * A coroutine scope over a given context that can be closed; closing cancels the context's Job, if
 * it has one, and so its child coroutines.
 */
package unnamed

import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

public class ContextScope(context: CoroutineContext) : Closeable, CoroutineScope {
    override val coroutineContext: CoroutineContext = context

    override fun close() {
        coroutineContext.cancel()
    }
}
