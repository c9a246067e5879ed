/*
 * Contract for a value holder with suspending writes that can also merge LiveData sources.
 */
package unnamed

import androidx.lifecycle.LiveData
import kotlinx.coroutines.DisposableHandle

interface LiveDataStore<T> {

    val value: T?

    suspend fun addSource(source: LiveData<T>): DisposableHandle

    suspend fun setValue(value: T)

}
