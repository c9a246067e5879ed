package unnamed

import kotlinx.coroutines.CoroutineScope

/** kotlinx-coroutines' CoroutineScope under its obfuscated name. */
typealias rj1 = CoroutineScope
