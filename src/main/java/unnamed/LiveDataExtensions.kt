package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

/**
 * Returns a [LiveData] whose values are the values of this [LiveData] passed through [transform].
 *
 * @return output [LiveData] mapped from the input [this] LiveData.
 */
fun <X, Y> LiveData<X>.map(transform: (X) -> Y): LiveData<Y> {
    // The lambda only adapts transform to the parameter Transformations.map takes. No work is added
    // here.
    return map { transform(it) }
}

/**
 * Returns a [LiveData] mapped from the input [this]
 * It works just like the map extension with the only difference that the
 * operation, applied on the input [this], outputs a [LiveData] unlike a
 * mapped value.
 *
 * @return output [LiveData] mapped from the input [this] LiveData.
 */
fun <X, Y> LiveData<X>.switchMap(transform: (X) -> LiveData<Y>): LiveData<Y> {
    return switchMap { transform(it) }
}

/**
 * Returns a [LiveData] derived from this one.
 *
 * @return output LiveData having same type as input [this].
 */
fun <X> LiveData<X>.distinctUntilChanged(): LiveData<X> {
    // No transform is applied, so the element type X is unchanged.
    return distinctUntilChanged()
}
