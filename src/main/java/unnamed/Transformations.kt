package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map

/**
 * The LiveData transformations (lifecycle's Transformations): [map] maps each value, [switchMap]
 * follows the LiveData made from each value, [distinctUntilChanged] passes a value on only when it
 * differs from the last one passed.
 */
object Transformations {
    @JvmStatic
    fun <X> distinctUntilChanged(source: LiveData<X>): LiveData<X> {
        val result = MediatorLiveData<X>()
        var first = true
        result.addSource(source) { value ->
            val previous = result.value
            if (first || previous == null && value != null || previous != null && previous != value) {
                first = false
                result.value = value
            }
        }
        return result
    }

    @JvmStatic
    fun <X, Y> map(source: LiveData<X>, transform: (X) -> Y): LiveData<Y> = source.map(transform)

    @JvmStatic
    fun <X, Y> switchMap(source: LiveData<X>, transform: (X) -> LiveData<Y>?): LiveData<Y> {
        val result = MediatorLiveData<Y>()
        var current: LiveData<Y>? = null
        result.addSource(source) { value ->
            val next = transform(value)
            if (current !== next) {
                current?.let { result.removeSource(it) }
                current = next
                next?.let { result.addSource(it) { y -> result.value = y } }
            }
        }
        return result
    }
}
