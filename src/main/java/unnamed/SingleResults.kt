package unnamed

/** Gives the query's row (null when there is none) to the callback on the main thread, as Callbacks.query does. */
fun <T> Single2<T>.observeResult(callback: ResponseCallback<T>): Disposable3 = Callbacks.query(this, callback)
