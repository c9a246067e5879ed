/*
 * Converts between Kotlin ClosedRange and android.util.Range on API 21 and up, and exposes Range's
 * constructor, extend and intersect as extension helpers.
 */
@file:SuppressLint("ClassVerificationFailure")

package unnamed

import android.annotation.SuppressLint
import android.util.Range
import androidx.annotation.RequiresApi

@RequiresApi(21)
fun <T : Comparable<T>> ClosedRange<T>.toRange(): Range<T> {
    return Range(start, endInclusive)
}

@RequiresApi(21)
fun <T : Comparable<T>> toClosedRange(range: Range<T>): ClosedRange<T> {
    // The wrapper reads lower and upper on every access instead of copying them.
    return object : ClosedRange<T> {
        override val start: T
            get() = range.lower

        override val endInclusive: T
            get() = range.upper
    }
}

@RequiresApi(21)
fun <T : Comparable<T>> T.rangeOf(that: T): Range<T> {
    // Range throws IllegalArgumentException when this compares greater than that, e.g.
    // 5.rangeOf(3).
    return Range(this, that)
}

@RequiresApi(21)
fun <T : Comparable<T>> Range<T>.extendWith(value: T): Range<T> {
    return extend(value)
}

@RequiresApi(21)
fun <T : Comparable<T>> Range<T>.union(other: Range<T>): Range<T> {
    return extend(other)
}

@RequiresApi(21)
fun <T : Comparable<T>> Range<T>.intersection(other: Range<T>): Range<T> {
    return intersect(other)
}
