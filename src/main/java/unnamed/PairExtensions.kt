/*
 * Lets android.util.Pair and androidx Pair be destructured as val (a, b) through component1 and
 * component2, and converts between them and kotlin.Pair. Each conversion builds a new pair from
 * the same first and second values.
 */
package unnamed

import android.annotation.SuppressLint
import android.util.Pair
import androidx.core.util.Pair as MutablePairHolder
import kotlin.Pair as Pair2

@SuppressLint("UnknownNullness")
operator fun <F, S> MutablePairHolder<F, S>.component1(): F {
    return this.first
}

@SuppressLint("UnknownNullness")
operator fun <F, S> Pair<F, S>.component1(): F {
    return this.first
}

@SuppressLint("UnknownNullness")
operator fun <F, S> MutablePairHolder<F, S>.component2(): S {
    return this.second
}

@SuppressLint("UnknownNullness")
operator fun <F, S> Pair<F, S>.component2(): S {
    return this.second
}

/**
 * Values are passed as they are, so nulls and the same element references carry over.
 */
fun <F, S> Pair2<F, S>.toAndroidPair(): Pair<F, S> {
    return Pair<F, S>(this.first, this.second)
}

fun <F, S> Pair2<F, S>.toMutablePair(): MutablePairHolder<F, S> {
    return MutablePairHolder<F, S>(this.first, this.second)
}

fun <F, S> MutablePairHolder<F, S>.toReadOnlyPair(): Pair2<F, S> {
    return Pair2<F, S>(this.first, this.second)
}

fun <F, S> Pair<F, S>.toReadOnlyPairFrom(): Pair2<F, S> {
    return Pair2<F, S>(this.first, this.second)
}
