// Stand-in for androidx.lifecycle's Transformations (lifecycle-livedata): map follows the source and
// holds the mapped value of each of its changes.
@file:JvmName("Transformations")

package androidx.lifecycle

fun <X, Y> LiveData<X>.map(transform: (X) -> Y): LiveData<Y> {
    val result = MediatorLiveData<Y>()
    result.addSource(this) { x -> result.setValue(transform(x)) }
    return result
}
