package unnamed

/**
 * Wraps the receiver in OnceContinuationConsumer, exposed as ActivityResultListener.
 */
fun <T> kh1<in T>.asFlow():ActivityResultListener<T> = OnceContinuationConsumer(this)
