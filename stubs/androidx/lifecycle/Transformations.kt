// Stand-in for androidx.lifecycle's Transformations (lifecycle-livedata): map follows the source and
// holds the mapped value of each of its changes; switchMap follows the LiveData made from each value;
// distinctUntilChanged passes a value on only when it differs from the last one passed.
@file:JvmName("Transformations")

package androidx.lifecycle

fun <X, Y> LiveData<X>.map(transform: (X) -> Y): LiveData<Y> {
    val result = MediatorLiveData<Y>()
    result.addSource(this) { x -> result.setValue(transform(x)) }
    return result
}

fun <X, Y> LiveData<X>.switchMap(transform: (X) -> LiveData<Y>?): LiveData<Y> {
    val result = MediatorLiveData<Y>()
    var liveData: LiveData<Y>? = null
    result.addSource(this) { x ->
        val newLiveData = transform(x)
        if (liveData !== newLiveData) {
            liveData?.let { result.removeSource(it) }
            liveData = newLiveData
            newLiveData?.let { result.addSource(it) { y -> result.setValue(y) } }
        }
    }
    return result
}

fun <X> LiveData<X>.distinctUntilChanged(): LiveData<X> {
    val result = MediatorLiveData<X>()
    var firstTime = true
    result.addSource(this) { x ->
        val previousValue = result.value
        if (firstTime || previousValue == null && x != null || previousValue != null && previousValue != x) {
            firstTime = false
            result.setValue(x)
        }
    }
    return result
}
