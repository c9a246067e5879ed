/*
 * Collection-style extensions for SparseLongArray. Lookups rely on indexOfKey or indexOfValue
 * returning a negative index when nothing matches, and traversal walks indices 0 until size(). The
 * merging operations build on forEach and put, so they inherit put's overwrite behavior for
 * duplicate keys.
 */
package unnamed

import android.annotation.SuppressLint
import android.os.Build
import android.util.SparseLongArray
import androidx.annotation.RequiresApi

@SuppressLint("ClassVerificationFailure")
@RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
operator fun SparseLongArray.contains(key: Int): Boolean =
    indexOfKey(key) >= 0

@SuppressLint("ClassVerificationFailure")
@RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
fun SparseLongArray.containsKey(key: Int): Boolean =
    indexOfKey(key) >= 0

@SuppressLint("ClassVerificationFailure")
@RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
fun SparseLongArray.containsValue(value: Long): Boolean =
    indexOfValue(value) >= 0

@SuppressLint("ClassVerificationFailure")
@RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
inline fun SparseLongArray.forEach(operation: (key: Int, value: Long) -> Unit): Unit {
    // Indices follow the array's ascending key order; removing entries inside operation shifts the
    // later indices.
    for (i in 0 until size()) {
        operation(keyAt(i), valueAt(i))
    }
}

@SuppressLint("ClassVerificationFailure")
@RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
fun SparseLongArray.isEmpty(): Boolean =
    size() == 0

@SuppressLint("ClassVerificationFailure")
@RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
fun SparseLongArray.isNotEmpty(): Boolean =
    size() != 0

@SuppressLint("ClassVerificationFailure")
@RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
inline fun SparseLongArray.getOrElse(key: Int, defaultValue: () -> Long): Long {
    val index = indexOfKey(key)
    return if (index >= 0) {
        valueAt(index)
    } else {
        defaultValue()
    }
}

@SuppressLint("ClassVerificationFailure")
@RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
fun SparseLongArray.getOrDefault(key: Int, defaultValue: Long): Long =
    get(key, defaultValue)

val SparseLongArray.size: Int
    @SuppressLint("ClassVerificationFailure")
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    get() = size()

@SuppressLint("ClassVerificationFailure")
@RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
fun SparseLongArray.putAll(from: SparseLongArray) {
    from.forEach { key, value ->
        put(key, value)
    }
}

@SuppressLint("ClassVerificationFailure")
@RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
operator fun SparseLongArray.plus(other: SparseLongArray): SparseLongArray {
    // The summed size is only the starting capacity; shared keys leave the result smaller.
    return SparseLongArray(this.size + other.size).apply {
        putAll(this@plus)
        putAll(other)
    }
}

@SuppressLint("ClassVerificationFailure")
@RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
fun SparseLongArray.remove(key: Int, value: Long): Boolean {
    val index = indexOfKey(key)
    if (index >= 0 && value == valueAt(index)) {
        removeAt(index)
        return true
    }
    return false
}

@SuppressLint("ClassVerificationFailure")
@RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
operator fun SparseLongArray.set(key: Int, value: Long): Unit =
    put(key, value)

val SparseLongArray.keyIterator : IntIterator
    @SuppressLint("ClassVerificationFailure")
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    get() = object : IntIterator() {
        var index = 0
        // hasNext reads size() on every call, so the iterator follows the live array rather than a
        // snapshot.
        override fun hasNext(): Boolean = index < size()
        override fun nextInt(): Int = keyAt(index++)
    }

val SparseLongArray.valueIterator: LongIterator
    @SuppressLint("ClassVerificationFailure")
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    get() = object : LongIterator() {
        var index = 0
        override fun hasNext(): Boolean = index < size()
        override fun nextLong(): Long = valueAt(index++)
    }
