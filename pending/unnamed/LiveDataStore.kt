package unnamed

import androidx.lifecycle.LiveData

/**
 * Value holder that can be fed directly or from LiveData sources.
 */
interface LiveDataStore<T> {

    val value: T?

    suspend fun addSource(source: LiveData<T>): Disposable

    suspend fun setValue(value: T)

}
